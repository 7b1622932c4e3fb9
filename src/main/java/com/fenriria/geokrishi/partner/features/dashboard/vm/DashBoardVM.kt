/*
 * Runs the dashboard screen. UI events come into onHandleEvent, which either copies the stored
 * session's user fields into DashBoardState or starts a repository load. Each of the four loads
 * collects a flow from CommonRepository and acts on the status. On success it re-enters
 * onHandleEvent with a matching EventOnSet… event to store the data, then writes a typed success
 * into screenState. Token expiry writes a NAVIGATE screen state, and any other status goes to
 * responseToState. Market prices need a non-zero marketId and weather needs non-zero coordinates,
 * so the session fields must be filled before loadDashboardData runs.
 */
package com.fenriria.geokrishi.partner.features.dashboard.vm

import androidx.lifecycle.viewModelScope
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.dashboard.event.DashBoardEvent
import com.fenriria.geokrishi.partner.features.dashboard.state.DashBoardScreenState
import com.fenriria.geokrishi.partner.features.dashboard.state.DashBoardState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.sharedpreferences.SessionManager
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger
import kotlinx.coroutines.launch

/**
 * Uses application only to reach SessionManager for the stored session, and repository for every
 * network flow.
 */
class DashBoardVM(
    val application: MainApplication,
    val repository: CommonRepository
) : BaseVM<DashBoardEvent, DashBoardState>() {
    override fun initState() = DashBoardState()
    /**
     * Returns the same holder that the loads write LOADING, success and NAVIGATE values into, so
     * the screen sees only the latest of them.
     */
    override fun screenState() = state.screenState
    override fun <T> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    /**
     * Every event launches its own coroutine in viewModelScope, so the work stops when the view
     * model is cleared. Inside one coroutine, loads run one after another because each collect
     * suspends until its flow completes.
     */
    override fun onHandleEvent(event: DashBoardEvent) {
        viewModelScope.launch {
            when (event) {

                is DashBoardEvent.LoadSessionData -> {
                    // With no stored session, nothing happens and no loading state is shown. With
                    // a session, user and nearestMarketNepaliName are asserted non-null.
                    val session = SessionManager.getInstance(application).findOne()
                    if (session != null) {
                        state.marketId.value = session.user!!.nearestMarketId
                        state.marketName.value = session.user!!.nearestMarketNepaliName!!
                        state.latitude.value = session.user!!.center_lat
                        state.longitude.value = session.user!!.center_lon
                        state.appMetaData.value = session.user!!
                        setState(state)
                        // Runs only after marketId and the coordinates are set, because
                        // getMarketPriceList and getDailyWeather skip their requests while those
                        // are zero.
                        loadDashboardData()
                    }
                }

                is DashBoardEvent.LoadSessionDataForLocation -> {
                    // Fills the same fields as LoadSessionData but calls setState only through
                    // loadFarmData, and fetches farms alone, so weather and prices are not
                    // refreshed here.
                    val session = SessionManager.getInstance(application).findOne()
                    if (session != null) {
                        state.marketId.value = session.user!!.nearestMarketId
                        state.marketName.value = session.user!!.nearestMarketNepaliName!!
                        state.latitude.value = session.user!!.center_lat
                        state.longitude.value = session.user!!.center_lon
                        state.appMetaData.value = session.user!!
                        loadFarmData()
                    }
                }

                is DashBoardEvent.EventGetFarmList -> {
                    // Shows loading before the fetch; the fetch's outcome later replaces this
                    // value.
                    state.screenState.value = ScreenState.LOADING()
                    setState(state)
                    getFarmList()
                }

                is DashBoardEvent.EventGetMarketNameList -> {
                    getMarketNameList()
                }

                is DashBoardEvent.EventGetMarketPriceList -> {
                    getMarketPriceList()
                }
                is DashBoardEvent.EventGetDailyWeatherReport -> {
                }
                is DashBoardEvent.EventOnSetFarmList -> {
                    state.farms.value = event.data
                    // The count is kept as text, so 12 farmers becomes "12".
                    state.noOfFarmers.value = event.data.noOfFarmers.toString()
                    setState(state)
                }

                is DashBoardEvent.EventOnSetMarketNameList -> {
                    state.marketNames.value = event.data
                    setState(state)
                }

                is DashBoardEvent.EventOnSetMarketPriceList -> {
                    state.marketPrice.value = event.data
                    setState(state)
                }

                is DashBoardEvent.EventOnSetDailyWeatherReport -> {
                    Logger.log("weather hit here EventOnSetDailyWeatherReport")
                    state.weather.value = event.data
                    setState(state)
                }

               is DashBoardEvent.EventOnMarketPriceListChanged -> {
                   // Switching markets stores the new name and id and closes the dropdown before
                   // fetching. getMarketPriceList reads marketId, so the id must be set first;
                   // with id 0 it returns without a request.
                   state.marketName.value = event.name
                   state.marketId.value = event.id
                   state.isDropdownExpanded.value = false
                   getMarketPriceList()
                   // Reached only after the price flow has finished collecting, since
                   // getMarketPriceList suspends until then.
                   setState(state)

               }
                else -> {}
            }
        }
    }

    /**
     * The data is asserted non-null on success and error on token expiry, so a response missing
     * them throws inside the collecting coroutine.
     */
    private suspend fun getFarmList() {
        repository.farmsResponseNew()
            .collect {
                when (it.status) {
                    FLWResponse.Status.SUCCESS -> {
                        // screenState carries one value at a time, so a later success from another
                        // load in the same sequence replaces this one.
                        // Stored here as well: a later load can replace this screen state before
                        // the screen reads it.
                        onHandleEvent(DashBoardEvent.EventOnSetFarmList(it.data!!))
                        state.screenState.value = DashBoardScreenState.OnFarmSuccess(it.data!!)
                        setState(state)
                    }

                    FLWResponse.Status.TOKEN_EXPIRED -> {
                        screenState().value = ScreenState.NAVIGATE(it.error!!)
                        setState(state)
                    }

                    else -> {
                        Logger.log("on success base vm : " + GsonUtils.toGsString(it))
                        // All other statuses go to responseToState.
                        responseToState(it)
                    }
                }
            }
    }

   private suspend fun getDailyWeather() {
       Logger.log("weather hit here")
       // Skip the request until a location is known
       if (state.latitude.value == 0.0 || state.longitude.value == 0.0) return
       // The coordinates come from the session user's center_lat and center_lon, set by the
       // LoadSessionData handlers.
       repository.getWeatherListNew(state.latitude.value, state.longitude.value)
            .collect {
                when (it.status) {
                    FLWResponse.Status.SUCCESS -> {
                        Logger.log("weather hit here success " + GsonUtils.toGsString(it))
                        // Stored here as well: a later load can replace this screen state before
                        // the screen reads it.
                        onHandleEvent(DashBoardEvent.EventOnSetDailyWeatherReport(it.data!!))
                        // Weather is the last load in loadDashboardData, so when all four succeed
                        // this is the screen state that remains.
                        state.screenState.value = DashBoardScreenState.OnWeatherSuccess(it.data!!)
                        setState(state)
                    }

                    FLWResponse.Status.TOKEN_EXPIRED -> {
                        screenState().value = ScreenState.NAVIGATE(it.error!!)
                        setState(state)
                    }

                    else -> {
                        Logger.log("on success base vm : " + GsonUtils.toGsString(it))
                        responseToState(it)
                    }
                }
            }
    }

   private suspend fun getMarketNameList() {
        // Takes no arguments, so the market list is requested regardless of the selected market.
        repository.getMarketListNew()
            .collect {
                when (it.status) {
                    FLWResponse.Status.SUCCESS -> {
                        // Stored here as well: a later load can replace this screen state before
                        // the screen reads it.
                        onHandleEvent(DashBoardEvent.EventOnSetMarketNameList(it.data!!))
                        state.screenState.value = DashBoardScreenState.OnMarketNameSuccess(it.data!!)
                        setState(state)
                    }

                    FLWResponse.Status.TOKEN_EXPIRED -> {
                        screenState().value = ScreenState.NAVIGATE(it.error!!)
                        setState(state)
                    }

                    else -> {
                        Logger.log("on success base vm : " + GsonUtils.toGsString(it))
                        responseToState(it)
                    }
                }
            }
    }

    private suspend fun getMarketPriceList() {
        // A marketId of 0 means no market is known yet; the request is skipped and the price list
        // keeps its previous value.
        if (state.marketId.value == 0) return
        repository.getMarketPriceListNew(state.marketId.value, "")
            .collect {
                when (it.status) {
                    FLWResponse.Status.SUCCESS -> {
                        // Stored here as well: a later load can replace this screen state before
                        // the screen reads it.
                        onHandleEvent(DashBoardEvent.EventOnSetMarketPriceList(it.data!!))
                        state.screenState.value = DashBoardScreenState.OnMarketPriceSuccess(it.data!!)
                        setState(state)
                    }

                    FLWResponse.Status.TOKEN_EXPIRED -> {
                        screenState().value = ScreenState.NAVIGATE(it.error!!)
                        setState(state)
                    }

                    else -> {
                        Logger.log("on success base vm : " + GsonUtils.toGsString(it))
                        responseToState(it)
                    }
                }
            }
    }

    /**
     * Sets LOADING once, then runs the four loads in a fixed order in the calling coroutine. A
     * failing or expired load does not stop the later ones, which may overwrite its screen state.
     */
    private suspend fun loadDashboardData() {
        state.screenState.value = ScreenState.LOADING()
        setState(state)
        getFarmList()
        getMarketNameList()
        getMarketPriceList()
        getDailyWeather()
    }

    /**
     * Refreshes only the farm list, showing loading first; used when the location session data is
     * reloaded.
     */
    private suspend fun loadFarmData() {
        state.screenState.value = ScreenState.LOADING()
        setState(state)
        getFarmList()
    }

}
