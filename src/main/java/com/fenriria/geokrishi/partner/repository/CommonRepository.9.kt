package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.features.dashboard.model.MarketListItem
import com.fenriria.geokrishi.partner.features.farmerLocation.dto.FarmsDetail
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
 * Repository that wraps GeoKrishiService calls in flows of FLWResponse. Failures become emitted
 * responses rather than thrown exceptions.
 */
class CommonRepository(private var application: Application,private var geoKrishiService: GeoKrishiService, private val weatherService: WeatherService) {

    private lateinit var context: Context



    companion object {


        var instance: CommonRepository? = null


        /**
         * The first call creates the shared instance. Later calls return it and ignore their
         * application argument.
         */
        fun getInstance(application: Application): CommonRepository {
            if (instance == null)
                instance = CommonRepository(application,NetworkModule.getInstance().provideGeoKrishiService(application),NetworkModule.getInstance().provideWeatherService(application))
            return instance!!
        }
    }




    // Emits a no-internet response when offline, otherwise relays the results of the request.
    suspend fun farmsDetailResponseNew(id: Int): Flow<FLWResponse<FarmsDetail>> =

        flow {
            // Errors from the request or its collection are turned into a final emitted response,
            // so collectors receive a value instead of an exception.
            try {
                Logger.log("inside common repo")

                // The flow is cold, so connectivity is checked each time it is collected, not when
                // the flow is built. When offline, it emits a single no-internet response and
                // makes no request.
                if (NetworkUtils.hasInternetConnection(context)){
                    val response =  geoKrishiService.farmsDetailResponse(id)
                    // Relays every response that enqueue emits, in order.
                    RetroHelper2().enqueue(context, response).collect {
                        emit(it)
                    }
                }else emit(FLWResponse.noInternetAvailable())

            } catch (e : UnknownHostException) {
                // This catch must stay before the generic one, because UnknownHostException is
                // also an Exception. A host lookup failure is reported as the server error
                // message.
                Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            }catch (e : Exception){
                // The exception message may be null.
                Logger.log("on exception"+ e.message )
                emit(FLWResponse.onException(e.message))
            }

        }

    /**
     * Market list version of the same offline check and error mapping as above.
     */
    suspend fun getMarketListNew(): Flow<FLWResponse<List<MarketListItem>>>  =

        flow {
            try {
                Logger.log("inside common repo")

                if (NetworkUtils.hasInternetConnection(context)){
                    val response =  geoKrishiService.getMarketList()
                    RetroHelper2().enqueue(context, response).collect {
                        emit(it)
                    }
                }else emit(FLWResponse.noInternetAvailable())

            } catch (e : UnknownHostException) {
                Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            }catch (e : Exception){
                Logger.log("on exception"+ e.message )
                emit(FLWResponse.onException(e.message))
            }

        }




}
