/*
 * Gson model of an hourly forecast body; every field defaults to null, so absent keys stay null
 * and each level needs a null check.
 */
package com.fenriria.geokrishi.partner.features.weather.model

import com.google.gson.annotations.SerializedName

/**
 * Hourly forecast: one item per hour.
 */
data class HourlyWeatherResponse(
    @SerializedName("list")
    val list: List<HourlyItem>? = null
) {
    /**
     * weather reuses the daily model's Weather type.
     */
    data class HourlyItem(
        @SerializedName("dt")
        val dt: Long? = null,
        @SerializedName("main")
        val main: Main? = null,
        @SerializedName("weather")
        val weather: List<WeatherResponse.Weather>? = null
    ) {
        data class Main(
            @SerializedName("temp")
            val temp: Double? = null
        )
    }
}
