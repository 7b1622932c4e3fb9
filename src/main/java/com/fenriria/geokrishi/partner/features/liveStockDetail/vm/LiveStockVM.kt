/*
 * Drives the livestock detail screen by running each event in a viewModelScope coroutine, writing
 * into the LiveStockState flows and publishing them with setState. A data event shows loading,
 * requests the detail for the livestock id and sets the app bar title from the Nepali name.
 * Collected responses store the detail, navigate when the token has expired, or go to
 * responseToState. The screen-state-changed event resets the screen to EMPTY.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.vm

import androidx.lifecycle.viewModelScope
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.liveStockDetail.event.LiveStockEvent
import com.fenriria.geokrishi.partner.features.liveStockDetail.state.LiveStockState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LiveStockVM(
    val application: MainApplication,
    val repository: CommonRepository
) : BaseVM<LiveStockEvent, LiveStockState>() {
    override fun initState(): LiveStockState = LiveStockState()

    /**
     * Returns the state's own flow, so the token-expired branch writing through screenState()
     * changes the same value that the other branches set directly.
     */
    override fun screenState(): MutableStateFlow<ScreenState> {
        return state.screenState
    }

    override fun <T> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    override fun onHandleEvent(event: LiveStockEvent) {
        viewModelScope.launch {
            when (event) {

                is LiveStockEvent.EventOnGetData -> {
                    // LOADING is set and emitted before the null check, so an event with no
                    // liveStock resets the screen to EMPTY before it returns.
                    state.screenState.value = ScreenState.LOADING()
                    setState(state)
                    event?.let {
                        val liveStock = it.liveStock ?: run {
                            state.screenState.value = ScreenState.EMPTY
                            setState(state)
                            return@launch
                        }

                        liveStock?.id?.let {
                            // Because collect suspends until the repository flow completes, the
                            // app bar title below is set only after the detail request has
                            // finished emitting.
                            getLiveStockDetail(it)
                        }
                        liveStock?.nameNepali?.let {
                            state.appBarTitle.value = it

                            setState(state)
                        }
                    }


                }

                is LiveStockEvent.EventOnScreenStateChanged -> {
                    state.screenState.value = ScreenState.EMPTY
                    setState(state)
                }
            }
        }
    }

    suspend fun getLiveStockDetail(liveStockId: Int) {
        // Each emitted response is handled in order on this coroutine, and any status other than
        // SUCCESS or TOKEN_EXPIRED falls to the else branch.
        repository.liveStockDetailRequestByliveStockId(liveStockId).collect {

            when (it.status) {
                FLWResponse.Status.SUCCESS -> {
                    state.liveStockDetail.value = it.data
                    // Replaces the LOADING set by the data event with EMPTY while keeping the
                    // fetched detail.
                    state.screenState.value = ScreenState.EMPTY
                    setState(state)
                }

                FLWResponse.Status.TOKEN_EXPIRED -> {
                    // Throws if a TOKEN_EXPIRED response carries a null error, since route
                    // requires one.
                    screenState().value = ScreenState.NAVIGATE(route = it.error!!)
                    setState(state)
                }

                else -> {
                    // Other statuses are logged as JSON and then passed to responseToState.
                    Logger.log("on success base vm : "+GsonUtils.toGsString(it))
                    responseToState(it)
                }
            }
        }
    }

}
