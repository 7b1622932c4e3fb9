package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.features.csaContent.model.CsaActivity
import com.fenriria.geokrishi.partner.features.csaContent.model.MarkAsReadCsaActivityRequest
import com.fenriria.geokrishi.partner.frameworks.DefaultResponse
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

// Shared repository that calls the geo-krishi service and emits the results as flows.
class CommonRepository(
    private val application: Application,
    private val geoKrishiService: GeoKrishiService,
    weatherService: WeatherService
) {
    /**
     * The application context is kept so this long-lived instance holds no activity.
     */
    private val context: Context = application.applicationContext

    companion object {

        var instance: CommonRepository? = null

        /**
         * Only the first call builds the repository; later calls return that instance and ignore
         * their application argument.
         */
        fun getInstance(application: Application): CommonRepository {
            if (instance == null) {
                instance = CommonRepository(
                    application,
                    NetworkModule.getInstance().provideGeoKrishiService(application),
                    NetworkModule.getInstance().provideWeatherService(application)
                )
            }
            return instance!!
        }
    }

    /**
     * Nothing runs until the flow is collected, and each collection checks connectivity again and
     * sends a new request.
     */
    suspend fun sendRequestToMarkAsReadActivityDetail(id: MarkAsReadCsaActivityRequest): Flow<FLWResponse<DefaultResponse<String>>> =
        flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    // Ends the flow after the single no-internet result so no request is sent
                    // offline.
                    return@flow
                }

                val retroHelper = RetroHelper2<DefaultResponse<String>>()
                val call = geoKrishiService.sendRequestToMarkAsReadActivityDetail(id)
                // Forwards every result from the helper in order; this flow completes when that
                // one does.
                retroHelper.enqueue(context, call).collect { emit(it) }
            } catch (e: UnknownHostException) {
                Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: Exception) {
                Logger.log("on exception" + e.message)
                // The message can be null, and it is passed on as it is.
                emit(FLWResponse.onException(e.message))
            }
        }

    suspend fun sendRequestToGetCsaCategoryWiseActivityList(
        categoryId: Int
    ): Flow<FLWResponse<List<CsaActivity>>> = flow {
        try {
            Logger.log("inside common repo")
            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
                // Ends the flow after the single no-internet result so no request is sent offline.
                return@flow
            }

            val retroHelper = RetroHelper2<List<CsaActivity>>()
            val call = geoKrishiService.sendCSAActivityListRequest(categoryId)
            retroHelper.enqueue(context, call).collect { emit(it) }
        } catch (e: UnknownHostException) {
            Logger.log(e.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (e: Exception) {
            Logger.log("on exception" + e.message)
            emit(FLWResponse.onException(e.message))
        }
    }
}
