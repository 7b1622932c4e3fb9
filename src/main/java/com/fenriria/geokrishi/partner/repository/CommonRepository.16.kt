package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.features.tools.model.CropInfoDetail
import com.fenriria.geokrishi.partner.features.tools.model.GovFCReq
import com.fenriria.geokrishi.partner.features.tools.model.GovFCRes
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

// CommonRepository's flow-returning fetches: crop information details and
// government fertilizer elements. Each builds a cold flow that checks
// connectivity, calls the remote service, and relays the results, emitting an
// error response when the call fails.
class CommonRepository(
    private var application: Application,
    private var geoKrishiService: GeoKrishiService,
    private var weatherService: WeatherService
) {

    /**
     * Holds the application context rather than any screen's context, so the shared instance does
     * not keep a screen alive.
     */
    private var context: Context = application.applicationContext

    companion object {
        var instance: CommonRepository? = null

        // Lazily creates the shared repository with services from NetworkModule
        fun getInstance(application: Application): CommonRepository {
            // Only the first call builds the repository; later calls return that same instance and
            // ignore the application passed in.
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

    //getcropinfo
    suspend fun getCropInfoDetail(id:Int): Flow<FLWResponse<CropInfoDetail>> = flow {
        try {
            Logger.log("inside common repo")
            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
                // Ends the flow right after the no-internet response, so the service is never
                // called and collectors see exactly one item.
                return@flow
            }
            val retroHelper2 = RetroHelper2<CropInfoDetail>()
            val getCropInfoDetail = geoKrishiService.getCropInfoDetail(id = id)
            // Every response RetroHelper2 produces is relayed unchanged. Nothing runs until the
            // returned cold flow is collected, and each collection repeats the check and the call.
            retroHelper2.enqueue(context, getCropInfoDetail)
                .collect {
                    emit(it)
                }

        } catch (e: UnknownHostException) {
            Logger.log(e.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (e: Exception) {
            Logger.log("on exception" + e.message)
            // e.message may be null, and it is passed on as is.
            emit(FLWResponse.onException(e.message))
        }
    }

    suspend fun getGovJTAFertilizerElementsNew(govFCReq: GovFCReq): Flow<FLWResponse<GovFCRes>> = flow {
        try {
            Logger.log("inside common repo")
            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
                return@flow
            }
            val retroHelper2 = RetroHelper2<GovFCRes>()
            val getGovJTAFertilizerElements = geoKrishiService.getGovJTAFertilizerElements(govFCReq)
            // Same relay-and-catch pattern as getCropInfoDetail, with the request body sent
            // instead of an id.
            retroHelper2.enqueue(context, getGovJTAFertilizerElements)
                .collect {
                    emit(it)
                }

        } catch (e: UnknownHostException) {
            Logger.log(e.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (e: Exception) {
            Logger.log("on exception" + e.message)
            emit(FLWResponse.onException(e.message))
        }
    }

}
