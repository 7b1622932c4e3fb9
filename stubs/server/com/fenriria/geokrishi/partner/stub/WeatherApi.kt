// Part of the stand-in for the weather API.
package com.fenriria.geokrishi.partner.stub

import com.fenriria.geokrishi.partner.features.weather.model.HourlyWeatherResponse
import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse
import kotlin.math.abs

class WeatherData(val locations: MutableList<Location> = mutableListOf()) {
    class Location(val lat: Double, val lon: Double, val observations: MutableList<Observation> = mutableListOf())

    /** One hour's observation; temp in degrees Celsius. */
    class Observation(val dt: Long, val temp: Double, val main: String, val description: String, val icon: String)
}

/** Daily and hourly forecasts computed from the observations stored for the nearest location. */
class WeatherApi(server: ApiServer) : Api<WeatherData>(server, "weather", WeatherData::class.java, ::WeatherData) {
    override fun routes() {
        server.get("weather/data/2.5/forecast/daily") { call ->
            val observations = observations(call)
            val count = call.int("cnt")
            val days = observations.groupBy { it.dt / DAY }.toSortedMap().values.take(count).map { day ->
                val temps = day.map { convert(it.temp, call) }
                val common = day.groupingBy { it.description }.eachCount().maxByOrNull { it.value }!!.key
                WeatherResponse.WeatherItem(
                    day.first().dt,
                    WeatherResponse.WeatherItem.Temp(temps.average(), temps.min(), temps.max()),
                    listOf(weather(day.first { it.description == common }))
                )
            }
            Reply.ok(WeatherResponse(days))
        }
        server.get("weather/data/2.5/forecast/hourly") { call ->
            val hours = observations(call).map {
                HourlyWeatherResponse.HourlyItem(it.dt, HourlyWeatherResponse.HourlyItem.Main(convert(it.temp, call)), listOf(weather(it)))
            }
            Reply.ok(HourlyWeatherResponse(hours))
        }
    }

    private fun observations(call: Call): List<WeatherData.Observation> {
        // Any appid passes here, while OpenWeatherMap checks the key itself.
        if (call.param("appid") == null) throw BadRequest("Invalid API key")
        // Only lang=en is accepted and a missing lang is refused, whereas OpenWeatherMap supports
        // many languages and defaults to English.
        if (call.param("lang") != "en") throw BadRequest("Unsupported language")
        val lat = call.query["lat"]?.toDoubleOrNull() ?: throw BadRequest("lat must be a number")
        val lon = call.query["lon"]?.toDoubleOrNull() ?: throw BadRequest("lon must be a number")
        // OpenWeatherMap answers any coordinates; here only a stored location within 0.1 degrees
        // of both gives data.
        val location = data.locations.filter { abs(it.lat - lat) <= NEAR && abs(it.lon - lon) <= NEAR }
            .minByOrNull { abs(it.lat - lat) + abs(it.lon - lon) } ?: throw BadRequest("No weather data for this location")
        return location.observations.sortedBy { it.dt }
    }

    private fun convert(celsius: Double, call: Call): Double = when (call.param("units")) {
        "metric" -> celsius
        "imperial" -> celsius * 9 / 5 + 32
        "standard", null -> celsius + 273.15
        else -> throw BadRequest("Unknown units")
    }

    private fun weather(it: WeatherData.Observation) = WeatherResponse.Weather(it.main, it.description, it.icon)

    private companion object {
        const val DAY = 24 * 60 * 60L
        const val NEAR = 0.1
    }
}
