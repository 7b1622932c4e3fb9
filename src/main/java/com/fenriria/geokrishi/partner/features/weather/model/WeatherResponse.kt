/*
 * Gson model of a daily forecast body: days, each with its day, min and max temperature and its
 * conditions, and every field null when its key is absent.
 */
package com.fenriria.geokrishi.partner.features.weather.model

import com.google.gson.annotations.SerializedName

/**
 * Daily forecast: one item per day, the first being today.
 */
data class WeatherResponse(
    @SerializedName("list")
    val list: List<WeatherItem>? = null
) {
    data class WeatherItem(
        @SerializedName("dt")
        val dt: Long? = null,
        @SerializedName("temp")
        val temp: Temp? = null,
        @SerializedName("weather")
        val weather: List<Weather>? = null
    ) {
        data class Temp(
            @SerializedName("day")
            val day: Double? = null,
            @SerializedName("min")
            val min: Double? = null,
            @SerializedName("max")
            val max: Double? = null
        )
    }

    /**
     * Also used by HourlyWeatherResponse.HourlyItem; icon is kept as the raw string the server
     * sends.
     */
    data class Weather(
        @SerializedName("main")
        val main: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("icon")
        val icon: String? = null
    )
}
