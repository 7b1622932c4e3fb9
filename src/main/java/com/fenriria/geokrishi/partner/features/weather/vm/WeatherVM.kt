/*
 * Loads daily and hourly weather for the location stored in the session and exposes the results
 * through WeatherState flows. Every event goes through onHandleEvent. SetLatLongAndLocation reads
 * the session user's center coordinates and project name, then dispatches both fetch events. Each
 * fetch collects a repository flow: success data is published, token expiry sets NAVIGATE, and
 * other statuses go to responseToState. Coordinates must be set before the fetch events run,
 * otherwise the fetches return without calling the repository.
 */
package com.fenriria.geokrishi.partner.features.weather.vm

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.fenriria.geokrishi.partner.features.weather.event.WeatherEvent
import com.fenriria.geokrishi.partner.features.weather.state.WeatherState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse.Status
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.sharedpreferences.SessionManager
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class WeatherVM(
    val context: Context,
    private val repository: CommonRepository
) : BaseVM<WeatherEvent, WeatherState>() {
    override fun initState(): WeatherState {
        return WeatherState()
    }

    /**
     * Each event runs in its own viewModelScope coroutine, so events sent from inside a handler
     * start new coroutines instead of running inline.
     */
    override fun onHandleEvent(event: WeatherEvent) {
        viewModelScope.launch {
            when {
                // Unlike the other two fetch events, this one does not set LOADING first.
                event == WeatherEvent.GetDailyWeatherList -> {
                    getDailyWeatherList()
                }

                event == WeatherEvent.SetLatLongAndLocation -> {
                    getState().screenState.value = ScreenState.LOADING()
                    // setState receives the same instance that getState returns, because the flow
                    // already holds the new value; the call only republishes the state through the
                    // base class.
                    setState(getState())
                    this@WeatherVM.setLatLongAndLocation()
                }

                event == WeatherEvent.GetHourlyWeatherList ->{
                    getState().screenState.value = ScreenState.LOADING()
                    setState(getState())
                    getHourlyWeatherList()
                }

                event is WeatherEvent.EventSetDailyWeatherData -> {
                    getState().dailyWeather.value = event.data
                    setState(getState())
                }

                event is WeatherEvent.EventSetHourlyWeatherData -> {
                    getState().hourlyWeather.value = event.data
                    setState(getState())
                }

                event is WeatherEvent.EventOnScreenStateChanged -> {
                    getState().screenState.value = event.screenState
                    setState(getState())
                }
            }
        }
    }

    override fun screenState(): MutableStateFlow<ScreenState> {
        return getState().screenState
    }

    override fun <T> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    /**
     * For example, if latitude is 12.9 but longitude is still 0.0, the check returns before any
     * repository call.
     */
    suspend fun getDailyWeatherList() {
        // No request until a location has been set
        if (getState().latitude.value == 0.0 || getState().longitude.value == 0.0) return

        repository.getWeatherListNew(
            getState().latitude.value,
            getState().longitude.value
        ).collect {
            when (it.status) {
                Status.SUCCESS -> {
                    val response = it.data!!
                    onHandleEvent(WeatherEvent.EventSetDailyWeatherData(response))
                }

                // The error becomes the NAVIGATE payload; screenState() returns the same flow as
                // getState().screenState.
                Status.TOKEN_EXPIRED -> {
                    screenState().value = ScreenState.NAVIGATE(it.error!!)
                    setState(getState())
                }

                else -> {
                    // Any remaining status is logged as JSON, then handed to the base class's
                    // responseToState.
                    Logger.log("on success base vm : ${GsonUtils.toGsString(it)}")
                    responseToState(it)
                }
            }
        }
    }

    suspend fun getHourlyWeatherList() {
        // No request until a location has been set
        if (getState().latitude.value == 0.0 || getState().longitude.value == 0.0) return

        repository.getHourlyWeatherListNew(
            getState().latitude.value,
            getState().longitude.value
        ).collect {
            when (it.status) {
                Status.SUCCESS -> {
                    // Hourly data is delivered inside ScreenState.SUCCESS rather than stored in
                    // hourlyWeather. EventSetHourlyWeatherData is the only path that fills
                    // hourlyWeather.
                    getState().screenState.value = ScreenState.SUCCESS(it.data)
                    setState(getState())
                }

                Status.TOKEN_EXPIRED -> {
                    screenState().value = ScreenState.NAVIGATE(it.error!!)
                    setState(getState())
                }

                else -> {
                    Logger.log("on success base vm : ${GsonUtils.toGsString(it)}")
                    responseToState(it)
                }
            }
        }
    }

    /**
     * Nothing happens if the session has no login record or the record has no user; in that case
     * neither fetch is dispatched.
     */
    suspend fun setLatLongAndLocation() {
        val loginInfo = SessionManager.getInstance(context).findOne()
        if (loginInfo != null) {
            loginInfo.user?.apply {
                getState().latitude.value = this.center_lat
                setState(getState())
                getState().longitude.value = this.center_lon
                setState(getState())
                // A null project_name leaves locationName at its previous value, which is empty at
                // the start.
                this.project_name?.let {
                    getState().locationName.value = it
                    setState(getState())
                }
                // Both events are dispatched only after the coordinates are written, so the zero
                // checks in the fetches pass for a nonzero center. The two loads run in separate
                // coroutines, and neither is awaited.
                onHandleEvent(WeatherEvent.GetDailyWeatherList)
                onHandleEvent(WeatherEvent.GetHourlyWeatherList)
            }
        }
    }
}
