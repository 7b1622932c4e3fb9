package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.features.csaContent.model.CSAActivityInfo
import com.fenriria.geokrishi.partner.features.csaContent.model.CSACategory
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.retrofit_two.NetworkModule
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper2
import com.fenriria.geokrishi.partner.service.GeoKrishiService
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.NetworkUtils
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommonRepository  {
    companion object {
        private var instance: CommonRepository? = null

        /**
         * Returns null until an instance has been created or after it is cleared with
         * setInstance(null).
         */
        fun getInstance(): CommonRepository? {
            return instance
        }

        /**
         * Passing null makes the next getInstance(application) call build a fresh repository.
         */
        fun setInstance(commonRepositoryInstance: CommonRepository?) {
            instance = commonRepositoryInstance;
        }

        /**
         * Only the first call uses application; later calls return the existing instance and
         * ignore the argument.
         */
        fun getInstance(application: Application): CommonRepository {
            if (getInstance() == null)
                setInstance(
                    CommonRepository(
                        application,
                        NetworkModule.getInstance().provideGeoKrishiService(application),
                        NetworkModule.getInstance().provideWeatherService(application)
                    )
                )

            return getInstance()!!;
        }
    }

    private lateinit var geoKrishiService: GeoKrishiService
    private lateinit var context: Context

    /**
     * The flow is cold: nothing runs until it is collected, and each collection makes a new
     * request.
     */
    suspend fun sendRequestToGetCsaCategory(): Flow<FLWResponse<List<CSACategory>>> = flow {
        try {
            Logger.log("inside common repo")

            // When offline, emits a single noInternetAvailable response and finishes without
            // calling the service.
            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
                return@flow
            }

            val result: Flow<FLWResponse<List<CSACategory>>> = RetroHelper2().enqueue(
                context, geoKrishiService.sendRequestToGetCsaCategory()
            )

            // Forward every response from the request flow to this flow
            result.collect { emit(it) }

        } catch (e: UnknownHostException) {
            // toString turns a missing message into the text "null" rather than failing.
            Logger.log(e.message.toString())
            // This catch must stay ahead of the Exception catch, since UnknownHostException is a
            // subclass. A failed host lookup reaches callers as the generic server error message,
            // not the exception text.
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (e: Exception) {
            Logger.log("on exception" + e.message)
            // e.message may be null and is passed on unchanged.
            emit(FLWResponse.onException(e.message))
        }
    }

    /**
     * id is nullable and is handed to the service as is.
     */
    suspend fun sendRequestToGetCsaActivityDetail(id: Int?): Flow<FLWResponse<List<CSAActivityInfo>>> = flow {
        try {
            Logger.log("inside common repo")

            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
                return@flow
            }

            val result: Flow<FLWResponse<List<CSAActivityInfo>>> = RetroHelper2().enqueue(
                context, geoKrishiService.sendRequestToGetCsaActivityDetail(id)
            )

            // Forward every response from the request flow to this flow
            result.collect { emit(it) }

        } catch (e: UnknownHostException) {
            Logger.log(e.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (e: Exception) {
            Logger.log("on exception" + e.message)
            emit(FLWResponse.onException(e.message))
        }
    }

}
