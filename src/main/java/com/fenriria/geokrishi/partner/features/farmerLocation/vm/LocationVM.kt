/*
 * Turns screen events into changes to LocationState and fetches farm data from CommonRepository.
 * Loading session data copies the user's centre coordinates and user object into state, sets
 * LOADING, then collects the farm list. Each repository emission is sorted by status. SUCCESS
 * stores the data and sets NAVIGATE with an empty string, TOKEN_EXPIRED sets NAVIGATE with the
 * error text, and any other status goes to responseToState.
 */
package com.fenriria.geokrishi.partner.features.farmerLocation.vm

import androidx.lifecycle.viewModelScope

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.farmerLocation.event.LocationEvent
import com.fenriria.geokrishi.partner.features.farmerLocation.event.LocationEvent.EventOnSendFarmDetail
import com.fenriria.geokrishi.partner.features.farmerLocation.event.LocationEvent.EventOnSetFarmList
import com.fenriria.geokrishi.partner.features.farmerLocation.event.LocationEvent.EventOnSetFarmdetail
import com.fenriria.geokrishi.partner.features.farmerLocation.event.LocationEvent.EventGetFarmList
import com.fenriria.geokrishi.partner.features.farmerLocation.event.LocationEvent.EventOnScreenStateChanged
import com.fenriria.geokrishi.partner.features.farmerLocation.event.LocationEvent.LoadSessionData
import com.fenriria.geokrishi.partner.features.farmerLocation.event.LocationEvent.LoadSessionDataForLocation
import com.fenriria.geokrishi.partner.features.farmerLocation.state.LocationState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.sharedpreferences.SessionManager
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LocationVM(
    val application: MainApplication,
    val geoKrishiRepository: CommonRepository
) : BaseVM<LocationEvent, LocationState>() {
    override fun initState() = LocationState()

    /**
     * Each event runs in its own coroutine on viewModelScope. So a repository collection started
     * here can outlive the event that began it.
     */
    override fun onHandleEvent(event: LocationEvent) {
        viewModelScope.launch {
            when (event) {
                is EventOnSetFarmList ->{
                    // Each field change is followed by setState(state), which republishes the same
                    // state object.
                    state.farms.value = event.data
                    setState(state)
                }
                is EventOnSendFarmDetail -> getFarmDetail(event.farmId)
                is EventGetFarmList -> getFarmList()
                is EventOnScreenStateChanged -> {
                    state.screenState.value = event.screenState
                    setState(state)
                }
                is EventOnSetFarmdetail ->{
                    state.farmDetail.value = event.farm
                    setState(state)
                }
                is LoadSessionData, is LoadSessionDataForLocation -> {
                    val session = SessionManager.getInstance(application).findOne()
                    if (session != null) {
                        // The !! throws if the stored user or its centre latitude is null. The
                        // same holds for longitude below.
                        state.latitude.value = session.user?.center_lat!!
                        setState(state)
                        state.longitude.value = session.user?.center_lon!!
                        setState(state)
                        state.appMetaData.value = session.user
                        setState(state)

                        // Runs only after the coordinates and user are set, so the farm fetch
                        // starts with session state in place.
                        setLatLongAndLocation()
                    }
                }
            }
        }
    }

    /**
     * Returns the same flow as state.screenState, so writes through screenState() below land in
     * the state object.
     */
    override fun screenState(): MutableStateFlow<ScreenState> = state.screenState

    override fun <T> onSuccess(data: T) {
        TODO("Not yet implemented")
    }


    private suspend fun setLatLongAndLocation(){
        // LOADING is published before the fetch starts, so the screen shows it while the farm list
        // is requested.
        state.screenState.value = ScreenState.LOADING()
        setState(state)
        getFarmList()
    }

    /**
     * Collects the repository flow until it completes. Each emission is handled by its status.
     */
    private suspend fun getFarmList() =
        geoKrishiRepository.farmsResponseNew().collect { res ->
            when (res.status) {
                FLWResponse.Status.SUCCESS -> {
                  // The data goes through onHandleEvent, which stores it in a separately launched
                  // coroutine rather than inline. A SUCCESS emission must carry data, or !!
                  // throws.
                  onHandleEvent(EventOnSetFarmList(res.data!!))
                    // NAVIGATE with an empty string marks success. TOKEN_EXPIRED uses NAVIGATE
                    // with the error text instead.
                    state.screenState.value = ScreenState.NAVIGATE("")
                    setState(state)
                }

                FLWResponse.Status.TOKEN_EXPIRED -> {
                    // The !! requires a TOKEN_EXPIRED response to carry an error message.
                    screenState().value = ScreenState.NAVIGATE(res.error!!)
                    setState(state)
                }

                else -> {
                    Logger.log("on success base vm : ${GsonUtils.toGsString(res)}")
                    // Every status other than SUCCESS and TOKEN_EXPIRED is logged as JSON, then
                    // handed to responseToState.
                    responseToState(res)
                }
            }
        }

    /**
     * Fetches the details of one farm by its id, with the same status handling as getFarmList.
     * Success stores the result through EventOnSetFarmdetail.
     */
    private suspend fun getFarmDetail(farmId: Int) {
        geoKrishiRepository.farmsDetailResponseNew(farmId).collect { res ->
            when (res.status) {
                FLWResponse.Status.SUCCESS -> {
                    onHandleEvent(EventOnSetFarmdetail(res.data!!))
                    state.screenState.value = ScreenState.NAVIGATE("")
                    setState(state)
                }

                FLWResponse.Status.TOKEN_EXPIRED -> {
                    screenState().value = ScreenState.NAVIGATE(res.error!!)
                    setState(state)
                }

                else -> {
                    Logger.log("on success base vm : ${GsonUtils.toGsString(res)}")
                    responseToState(res)
                }
            }
        }
    }

}
