/*
 * Base for screen view models that take events through onHandleEvent and publish a state stream.
 * The initial state from initState, built once, seeds a MutableStateFlow exposed read-only as
 * uiStateUI, and setState replaces its value. responseToState maps a network response's status
 * onto the subclass's ScreenState flow, or hands successful data to onSuccess.
 */
package com.fenriria.geokrishi.partner.frameworks

import androidx.lifecycle.ViewModel
import com.fenriria.geokrishi.partner.utils.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BaseVM<in Event, VState>(private val overrideSuccess: Boolean = false) : ViewModel() {

    abstract fun onHandleEvent(event: Event)

    // Must be declared before uiState, which reads it during initialization
    val state: VState by lazy {
        initState()
    }

    /**
     * Reading state here runs initState once; every later read of state returns that same cached
     * object, not the flow's current value.
     */
    private val uiState: MutableStateFlow<VState> = MutableStateFlow(state)

    val uiStateUI: StateFlow<VState> = uiState

    /** The state, for callers that read it as a call; the JVM name keeps it apart from state's getter. */
    @JvmName("currentState")
    fun getState(): VState = state

    abstract fun initState(): VState

    fun setState(newState: VState) {
        uiState.value = newState
    }

    abstract fun screenState(): MutableStateFlow<ScreenState>


    fun <T> responseToState(it: FLWResponse<T>) {
        when (it.status) {
            FLWResponse.Status.SUCCESS -> {
                // A SUCCESS response must carry non-null data; the !! throws NullPointerException
                // otherwise.
                val data = it.data!!
                // With overrideSuccess set, the subclass's onSuccess alone handles the data, and
                // screenState and uiState are left untouched.
                if (overrideSuccess) {
                    onSuccess(data)
                } else {
                    screenState().value = ScreenState.SUCCESS(data)
                    setState(state)
                }
            }

            // All four failure statuses publish ERROR with the response's error text, which must
            // be non-null, and differ only in what they log.
            FLWResponse.Status.EXCEPTION -> {
                Logger.log("exception ${it.error}")
                screenState().value = ScreenState.ERROR(it.error!!)
                setState(state)
            }

            FLWResponse.Status.TOKEN_EXPIRED -> {
                Logger.log("exception ${it.error}")
                screenState().value = ScreenState.ERROR(it.error!!)
                setState(state)
            }

            FLWResponse.Status.ERROR -> {
                Logger.log("error:${it.error!!}")
                screenState().value = ScreenState.ERROR(it.error!!)
                setState(state)
            }

            FLWResponse.Status.NO_INTERNET_AVAILABLE -> {
                Logger.log("no internet${it.error}")
                screenState().value = ScreenState.ERROR(it.error!!)
                setState(state)
            }
        }
    }

    abstract fun <T> onSuccess(data: T)
}
