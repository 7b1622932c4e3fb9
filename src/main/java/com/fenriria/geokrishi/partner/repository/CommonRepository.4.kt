package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse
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

/**
 * Wraps GeoKrishiService calls in cold flows that emit FLWResponse values. Failures become emitted
 * responses instead of exceptions thrown to the collector.
 */
class CommonRepository(
    private var application: Application,
    private var geoKrishiService: GeoKrishiService,
    private var weatherService: WeatherService
) {

    private lateinit var context: Context

    suspend fun liveStockDetailRequestByliveStockId(liveStockId: Int): Flow<FLWResponse<LiveStockDetailResponse>> {
        // The flow is cold, so the connectivity check and the request run again on each collect,
        // not when this function is called.
        return flow {
            try {
                Logger.log("inside common repo")
                // When offline, no request is made and a single noInternetAvailable response is
                // the only emission.
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                } else {
                    // Forward every response produced by the helper into this flow
                    RetroHelper2().enqueue(
                        context, call = geoKrishiService.liveStockDetailRequest(liveStockId)
                    ).collect { emit(it) }
                }
            } catch (ex: UnknownHostException) {
                // UnknownHostException is a subclass of Exception, so its catch must stay ahead of
                // the generic one or it would never be reached.
                Logger.log(ex.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: java.lang.Exception) {
                Logger.log("on exception" + e.message)
                // e.message may be null, so onException can receive null.
                emit(FLWResponse.onException(e.message))
            }
        }
    }

    /**
     * Follows the same offline, error and forwarding rules as liveStockDetailRequestByliveStockId.
     */
    suspend fun cropListRequestByCropCategoryId(categoryId: Int): Flow<FLWResponse<List<CropItem>>> {

        return flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                } else {
                    RetroHelper2().enqueue(
                        context, call = geoKrishiService.cropListRequestByCropCategoryId(categoryId)
                    ).collect { emit(it) }
                }
            } catch (ex: UnknownHostException) {
                Logger.log(ex.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: java.lang.Exception) {
                Logger.log("on exception" + e.message)
                emit(FLWResponse.onException(e.message))
            }
        }
    }

    companion object {
        private var instance: CommonRepository? = null
        fun getInstance(): CommonRepository? {
            return instance
        }

        fun setInstance(commonRepository: CommonRepository?) {
            instance = commonRepository
        }

        /**
         * Builds the instance only on the first call. Later calls ignore the application argument
         * and return the existing repository.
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
            // The instance is set just above when it was absent, so the assertion holds unless
            // setInstance(null) runs in between.
            return getInstance()!!
        }

    }
}
