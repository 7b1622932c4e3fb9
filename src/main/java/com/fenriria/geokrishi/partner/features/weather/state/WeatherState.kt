/*
 * Holds the weather screen's data as separate MutableStateFlows: the location name and coordinates
 * taken from the session, the daily and hourly responses, and the current screen state, which
 * starts as EMPTY.
 */
package com.fenriria.geokrishi.partner.features.weather.state

import com.fenriria.geokrishi.partner.features.weather.model.HourlyWeatherResponse
import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState

import kotlinx.coroutines.flow.MutableStateFlow

class WeatherState : ScreenState(), ViewState<WeatherState> {
    val locationName = MutableStateFlow<String>("")
    /**
     * A value of 0.0 in either coordinate means no location has been set yet, and the view model
     * then skips both weather fetches.
     */
    val latitude = MutableStateFlow<Double>(0.0)
    val longitude = MutableStateFlow<Double>(0.0)
    val dailyWeather = MutableStateFlow<WeatherResponse?>(null)
    val hourlyWeather = MutableStateFlow<HourlyWeatherResponse?>(null)
    val screenState = MutableStateFlow<ScreenState>(ScreenState.EMPTY)
}
