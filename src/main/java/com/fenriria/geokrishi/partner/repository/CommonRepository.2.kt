package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.weather.model.HourlyWeatherResponse
import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.retrofit_two.NetworkModule
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper2
import com.fenriria.geokrishi.partner.service.WeatherService
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.NetworkUtils
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommonRepository {

    private var context: Context
    private var weatherService: WeatherService

    companion object {
        var instance: CommonRepository? = null

        fun getInstance(application: Application): CommonRepository {
            // The instance is built only on the first call; the application passed to later calls
            // is ignored.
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

    suspend fun getWeatherListNew(lat: Double, lon: Double): Flow<FLWResponse<WeatherResponse>> {
        // The flow is cold, so each collection rechecks connectivity and sends a fresh request;
        // nothing runs until it is collected.
        return flow {
            try {
                Logger.log("inside common repo")
                // With no connection the flow emits one no-internet item and completes without
                // building a request.
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }

                // Every response from the helper is passed through unchanged, so collectors see
                // its states in the order it emits them.
                RetroHelper2().enqueue(
                    context,
                    weatherService.getAllWeatherList(
                        lat, lon,
                        context.resources.getString(R.string.weather_lang),
                        context.resources.getString(R.string.weather_default_count),
                        context.resources.getString(R.string.weather_app_id),
                        context.resources.getString(R.string.weather_temp_unit)
                    )
                )
                    .collect { emit(it) }
            } catch (e: UnknownHostException) {
                // A null message is logged as the text "null" rather than throwing.
                Logger.log(e.message.toString())
                // A host that cannot be resolved is reported as a server error, not as a missing
                // connection.
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: Exception) {
                Logger.log("on exception" + e.message)
                emit(FLWResponse.onException(e.message))
            }
        }
    }

    suspend fun getHourlyWeatherListNew(
        lat: Double, lon: Double
    ): Flow<FLWResponse<HourlyWeatherResponse>> {
        return flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }

                // Unlike the daily request, this call passes no count string.
                RetroHelper2().enqueue(
                    context,
                    weatherService.getAllHourlyWeatherList(
                        lat, lon,
                        context.resources.getString(R.string.weather_lang),
                        context.resources.getString(R.string.weather_app_id),
                        context.resources.getString(R.string.weather_temp_unit)
                    )
                )
                    .collect { emit(it) }
            } catch (e: UnknownHostException) {
                // Same order rule as the daily request: this catch must come before the general
                // Exception catch.
                Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: Exception) {
                Logger.log("on exception" + e.message)
                emit(FLWResponse.onException(e.message))
            }
        }
    }
}
