package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.features.withHilt.video_collection.model.VideoCategoryItem
import com.fenriria.geokrishi.partner.features.withHilt.video_collection.sub_category.model.VideoSubCategoryItem
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.retrofit_two.NetworkModule
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper2
import com.fenriria.geokrishi.partner.service.GeoKrishiService
import com.fenriria.geokrishi.partner.service.WeatherService
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.NetworkUtils
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommonRepository(
    private val application: Application,
    private var geoKrishiService: GeoKrishiService,
    private val weatherService: WeatherService
) {

    companion object {
        private var instance: CommonRepository? = null

        fun getInstance(): CommonRepository? {
            return instance
        }

        /**
         * Replaces the shared instance; passing null makes the next getInstance(application) build
         * a fresh one.
         */
        fun setInstance(commonRepository: CommonRepository?) {
            instance = commonRepository
        }

        /**
         * Builds the shared repository on first use only; later calls return the existing one and
         * ignore the given application.
         */
        fun getInstance(application: Application): CommonRepository {
            if (getInstance() == null) {
                setInstance(
                    CommonRepository(
                        application,
                        NetworkModule.getInstance().provideGeoKrishiService(application),
                        NetworkModule.getInstance().provideWeatherService(application)
                    )
                )
            }
            // Non-null here because an instance was stored just above if none existed.
            return getInstance()!!
        }
    }

    private lateinit var context: Context


    suspend fun getVideoCategory(): Flow<FLWResponse<List<VideoCategoryItem?>>> {
        // The flow is cold: the connectivity check and the request run only when a collector
        // starts, and again for each new collector, not when this function is called.
        return flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    // Ends the flow after the single noInternetAvailable emission, so no request
                    // is made while offline.
                    return@flow
                }
                RetroHelper2().enqueue(
                    context,
                    geoKrishiService.getVideoCategory()
                ).collect { emit(it) }
            } catch (ex: UnknownHostException) {
                Logger.log(ex.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (ex: Exception) {
                Logger.log("on exception" + ex.message)
                emit(FLWResponse.onException(ex.message))
            }
        }
    }


    suspend fun getVideoSubCategory(category: Int): Flow<FLWResponse<List<VideoSubCategoryItem?>>> {
        return flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }
                RetroHelper2().enqueue(
                    context,
                    geoKrishiService.getVideoSubCategory(category)
                ).collect { emit(it) }
            } catch (ex: UnknownHostException) {
                Logger.log(ex.message.toString())
                // Same ordering rule as in getVideoCategory: this clause must precede the general
                // Exception catch.
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (ex: Exception) {
                Logger.log("on exception" + ex.message)
                emit(FLWResponse.onException(ex.message))
            }
        }
    }
}
