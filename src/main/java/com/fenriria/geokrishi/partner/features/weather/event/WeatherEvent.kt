/*
 * Declares the closed set of weather screen events: three payload-free objects and three data
 * classes carrying a screen state, a daily weather response or an hourly weather response.
 */
package com.fenriria.geokrishi.partner.features.weather.event

import com.fenriria.geokrishi.partner.features.weather.model.HourlyWeatherResponse
import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

/**
 * Being sealed, a when over WeatherEvent can cover every subtype without an else branch.
 */
sealed class WeatherEvent : Event<WeatherEvent> {

    /**
     * These objects hold no data, so each is one shared instance.
     */
    object SetLatLongAndLocation : WeatherEvent()
    object GetDailyWeatherList : WeatherEvent()
    object GetHourlyWeatherList : WeatherEvent()
    /**
     * Data classes compare by their single property, so two events with equal payloads are equal.
     */
    data class EventOnScreenStateChanged(val screenState: ScreenState) : WeatherEvent()
    data class EventSetDailyWeatherData(val data: WeatherResponse) : WeatherEvent()
    data class EventSetHourlyWeatherData(val data: HourlyWeatherResponse) : WeatherEvent()


}
