/*
 * Declares the Retrofit calls for the daily and hourly forecasts. Each is a suspend function that
 * returns the raw Response, so callers check the status and read the body themselves. Coordinates
 * are sent as doubles and the other parameters as query strings.
 */
package com.fenriria.geokrishi.partner.service

import com.fenriria.geokrishi.partner.features.weather.model.HourlyWeatherResponse
import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The weather API, relative to NetworkModule.WEATHER_API_BASE_URL.
 */
interface WeatherService {

    /**
     * cnt is sent as a string, so the caller picks how many days to ask for.
     */
    @GET("data/2.5/forecast/daily")
    suspend fun getAllWeatherList(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("lang") lang: String,
        @Query("cnt") cnt: String,
        @Query("appid") appId: String,
        @Query("units") units: String
    ): Response<WeatherResponse>

    @GET("data/2.5/forecast/hourly")
    suspend fun getAllHourlyWeatherList(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("lang") lang: String,
        @Query("appid") appId: String,
        @Query("units") units: String
    ): Response<HourlyWeatherResponse>
}
