package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem
import com.fenriria.geokrishi.partner.features.krishiGyan.model.LivestockCategoryResponse
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.retrofit_two.NetworkModule
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper2
import com.fenriria.geokrishi.partner.service.GeoKrishiService
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.NetworkUtils
import java.net.UnknownHostException
import kotlinx.coroutines.flow.flow

class CommonRepository {

    private lateinit var geoKrishiService: GeoKrishiService
    private lateinit var context: Context

    companion object {
        private var instance: CommonRepository? = null


        // Creates the shared repository on first use
        fun getInstance(application: Application): CommonRepository {
            // The check and the assignment are not synchronized, so two threads calling this at
            // once can each build a repository; the last assignment wins.
            if (instance == null) instance = CommonRepository(
                application,
                NetworkModule.getInstance().provideGeoKrishiService(application),
                NetworkModule.getInstance().provideWeatherService(application)
            )

            return instance!!
        }

        /**
         * Passing null clears the shared repository, so the next call with an Application builds a
         * fresh one.
         */
        fun setInstance(instance: CommonRepository?) {
            this.instance = instance
        }

        /**
         * This returns null until the overload taking an Application has run or setInstance has
         * stored a value.
         */
        fun getInstance(): CommonRepository? {
            return instance
        }
    }


    suspend fun cropCategoryListRequestNew() =
        flow<FLWResponse<List<CropCategoryItem?>?>> {
            try {
                Logger.log("inside common repo")
                // With no connection the flow emits a single no-internet response and never calls
                // the service.
                if (!NetworkUtils.hasInternetConnection(context)) emit(FLWResponse.noInternetAvailable())
                else {
                    RetroHelper2().enqueue<List<CropCategoryItem>?>(
                        context,
                        geoKrishiService.cropCategoryListRequest()
                    ).collect { emit(it as FLWResponse<List<CropCategoryItem?>?>) }
                }
            } catch (e: UnknownHostException) {
                Logger.log(e.message.toString())
                // An unknown host is reported as a server error, not as missing internet.
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: Exception) {
                Logger.log("on exception" + e.message)
                // Any other failure, including a network error that is not an unknown host,
                // becomes an onException response carrying only the message, so the flow completes
                // normally instead of throwing to the collector.
                emit(FLWResponse.onException(e.message))
            }
        }

    suspend fun liveStockCategoryListRequest() = flow<FLWResponse<LivestockCategoryResponse?>> {
        try {
            Logger.log("inside common repo")
            if (!NetworkUtils.hasInternetConnection(context)) emit(FLWResponse.noInternetAvailable())
            else {
                RetroHelper2().enqueue<LivestockCategoryResponse?>(
                    context,
                    geoKrishiService.liveStockCategoryListRequest()
                ).collect { emit(it) }
            }
        } catch (e: UnknownHostException) {
            Logger.log(e.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (e: java.lang.Exception) {
            Logger.log("on exception" + e.message)
            emit(FLWResponse.onException(e.message))
        }
    }


}
