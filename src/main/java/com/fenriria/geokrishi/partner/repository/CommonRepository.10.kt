package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.features.dashboard.model.MarketPriceResponseItem
import com.fenriria.geokrishi.partner.features.palika.profile.model.ProfileItem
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
    private val geoKrishiService: GeoKrishiService,
    private val weatherService: WeatherService
) {

    companion object {
        var instance: CommonRepository? = null
        fun getInstance(application: Application): CommonRepository {
            // The check and the assignment are not synchronized, so two threads arriving together
            // can each build a repository and the last one written wins.
            if (instance == null) {
                instance = CommonRepository(
                    application,
                    NetworkModule.getInstance().provideGeoKrishiService(application),
                    NetworkModule.getInstance().provideWeatherService(application)
                )
            }
            // Later calls return the first instance even when given a different Application.
            return instance!!
        }
    }

    private lateinit var context: Context
    init {
        context = application
    }


    suspend fun getMarketPriceListNew(
        marketId: Int,
        version: String
    ) : Flow<FLWResponse<List<MarketPriceResponseItem>>>{
        // The flow is cold: the connectivity check and the request run again for each collector,
        // not when this function is called.
        return flow {
            try {
                Logger.log("inside common repo")
                // Checked before any request is built, so offline callers get one
                // noInternetAvailable result and the service is never called.
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }

                val retroHelper = RetroHelper2<List<MarketPriceResponseItem>>()
                val responseList =
                    geoKrishiService.getMarketPriceList(
                        marketId,
                        version
                    )

                retroHelper.enqueue(context, responseList).collect {
                    Logger.log("$it")
                    emit(it)
                }
            } catch (e: UnknownHostException) {
                Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            }
            catch (e: Exception) {
                Logger.log("on exception"+e.message)
                emit(FLWResponse.onException(e.message))
            }
        }
    }

    suspend fun getPalikaProfileNew(
    ): Flow<FLWResponse<List<ProfileItem>>> {
        return flow {
            try {
                Logger.log("inside common repo")
                // Same order as the market price flow: connectivity first, then the request, then
                // every helper result passed through as is.
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }
                val retroHelper = RetroHelper2<List<ProfileItem>>()
                val responseList = geoKrishiService.palikaProfileResponse()

                retroHelper.enqueue(context, responseList).collect { it ->
                    Logger.log("$it")
                    emit(it)
                }
            } catch (e: UnknownHostException) {
                Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: Exception) {
                Logger.log("on exception"+e.message)
                emit(FLWResponse.onException(e.message))
            }
        }
    }


}
