package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.features.menunew.model.Organization
import com.fenriria.geokrishi.partner.features.tools.model.Crop
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.Status
import com.fenriria.geokrishi.partner.retrofit_two.NetworkModule
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper2
import com.fenriria.geokrishi.partner.service.GeoKrishiService
import com.fenriria.geokrishi.partner.service.WeatherService
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.NetworkUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import java.net.UnknownHostException

class CommonRepository(
    private var application: Application,
    private var geoKrishiService: GeoKrishiService,
    weatherService: WeatherService) {

    /**
     * The application is held as the context, so the repository outlives no activity.
     */
    private var context: Context = application

    companion object {
        private var instance: CommonRepository? = null

        @JvmStatic
        fun getInstance(): CommonRepository? {
            return instance
        }

        /**
         * Replaces the shared instance outright; passing null makes the next
         * getInstance(application) build a new one.
         */
        fun setInstance(instance: CommonRepository?) {
            this.instance = instance
        }

        /**
         * Lazily builds the shared repository on first call; later calls ignore the passed
         * application and return the stored one. The check and assignment are not synchronized.
         */
        fun getInstance(application: Application): CommonRepository {
            if (getInstance() == null)
                setInstance(
                    CommonRepository(
                        application,
                        NetworkModule.getInstance()
                            .provideGeoKrishiService(application),
                        NetworkModule.getInstance()
                            .provideWeatherService(application)
                    )
                )
            // Non-null here because the branch above stored an instance when none existed.
            return getInstance()!!
        }
    }

    /**
     * Returns a cold flow; nothing is requested until it is collected, and each collection sends a
     * fresh request.
     */
    suspend fun sendOrganizationListRequest(categoryId: Int, districtID: String): Flow<FLWResponse<List<Organization>>> =
        flow {
            try {
                Logger.log("inside common repo")
                // Without a connection the flow emits a single no-internet result and completes
                // without calling the service.
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }
                val retroHelper:RetroHelper2<List<Organization>> = RetroHelper2<List<Organization>>()
                retroHelper.enqueue(context, geoKrishiService.sendOrganizationListRequest(categoryId, districtID)).collect { data ->
                    when (data) {
                        is FLWResponse -> {
                            // Only SUCCESS and ERROR results are passed on; any other status the
                            // helper emits is dropped here.
                            if (data.status == Status.SUCCESS) {
                                emit(data)
                            }
                            if (data.status == Status.ERROR) {
                                emit(data)
                            }
                        }
                    }
                }
            } catch (e: UnknownHostException) {
                com.fenriria.geokrishi.partner.utils.Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: Exception) {
                com.fenriria.geokrishi.partner.utils.Logger.log("on exception" + e.message)
                emit(FLWResponse.onException(e.message))
            }
        }

    /**
     * Same result handling as the organization request, for the crop list.
     */
    suspend fun getCropInfo(): Flow<FLWResponse<List<Crop>>> =
        flow {
            try {
                com.fenriria.geokrishi.partner.utils.Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }
                val retroHelper:RetroHelper2<List<Crop>> = RetroHelper2<List<Crop>>()
                retroHelper.enqueue(context, geoKrishiService.getCropInfo()).collect { data ->
                    when (data) {
                        is FLWResponse -> {
                            if (data.status == Status.SUCCESS) {
                                emit(data)
                            }
                            if (data.status == Status.ERROR) {
                                emit(data)
                            }
                        }
                    }
                }
            } catch (e: UnknownHostException) {
                com.fenriria.geokrishi.partner.utils.Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: Exception) {
                com.fenriria.geokrishi.partner.utils.Logger.log("on exception" + e.message)
                emit(FLWResponse.onException(e.message))
            }
        }

}
