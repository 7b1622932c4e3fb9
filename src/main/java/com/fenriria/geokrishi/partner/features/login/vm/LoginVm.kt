/*
 * Drives the login screen. Each LoginEvent changes fields of the shared LoginState and then passes
 * that same state to setState. Login and help-number requests collect flows from CommonRepository.
 * Successes are written into the state, and other statuses go to responseToState.
 */
package com.fenriria.geokrishi.partner.features.login.vm

import androidx.lifecycle.viewModelScope
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.login.event.LoginEvent
import com.fenriria.geokrishi.partner.features.login.model.LoginResponse
import com.fenriria.geokrishi.partner.features.login.state.LoginScreennState
import com.fenriria.geokrishi.partner.features.login.state.LoginState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.utils.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoginVm(val application: MainApplication, val repository: CommonRepository) :
    BaseVM<LoginEvent, LoginState>() {
    override fun initState(): LoginState {
        return LoginState()
    }

    override fun onHandleEvent(event: LoginEvent) {
        // Each event runs in its own coroutine, so a new event is not held back while an earlier
        // flow is still being collected.
        viewModelScope.launch {
            when (event) {
                is LoginEvent.EventOnLogin -> {
                    // Loading is published before the request so the screen can show progress
                    // while the flow is collected.
                    state.screenState.value = ScreenState.LOADING()
                    // setState(state) is called after every change, so the base class
                    // can see the update.
                    setState(state)

                    repository.doLoginRequestNew(event.request).collect { response ->
                        if (response.status == FLWResponse.Status.SUCCESS) {
                            // A success must carry non-null nested data, or the !! throws
                            // NullPointerException inside this coroutine.
                            state.screenState.value =
                                LoginScreennState.onLoginSuccess(response.data?.data!!)

                            Logger.log("access token received")
                            setState(state)
                        } else {
                            // Every status other than SUCCESS goes to responseToState and leaves
                            // the login fields unchanged.
                            responseToState(response)
                        }
                    }

                }
                is LoginEvent.EventOnUserNameChanged -> {
                    state.userName.value = event.name
                    setState(state)
                }
                is LoginEvent.EventOnPasswordChanged -> {
                    state.password.value = event.password
                    setState(state)
                }
                is LoginEvent.EventOnValidation -> {
                    state.screenState.value = ScreenState.ERROR(event.errorMessage)
                    setState(state)
                }

                is LoginEvent.EventOnScreenStateChanged -> {
                    state.screenState.value = event.screenState
                    setState(state)
                }
                is LoginEvent.EventGetHelpNumbers -> {
                    // No loading state is set before this request, and the whole response data is
                    // stored, even if it is null.
                    repository.getHelpDeskNumberList().collect { response ->
                        if (response.status == FLWResponse.Status.SUCCESS) {
                            state.helpDeskNumber.value = response.data
                            setState(state)
                        }
                        else{
                            responseToState(response)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the state's own flow instance, so writes through it and through state.screenState
     * are the same.
     */
    override fun screenState(): MutableStateFlow<ScreenState> {
        return state.screenState
    }

    /**
     * The data must be a LoginResponse, or the cast throws ClassCastException.
     */
    override fun <T> onSuccess(data: T) {
        state.screenState.value = ScreenState.SUCCESS(data = data as LoginResponse)
        setState(state)
    }

}
