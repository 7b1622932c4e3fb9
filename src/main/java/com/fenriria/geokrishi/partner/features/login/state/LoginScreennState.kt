/*
 * Base type for login screen state; a successful login is reported as `onLoginSuccess`, carrying
 * its `LoginResponse`.
 */
package com.fenriria.geokrishi.partner.features.login.state

import com.fenriria.geokrishi.partner.features.login.model.LoginResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import kotlinx.coroutines.flow.MutableStateFlow

sealed class LoginScreennState: ScreenState() {

    /**
     * Each instance gets its own flow, starting at `EMPTY`.
     */
    val screenState = MutableStateFlow<ScreenState>(ScreenState.EMPTY)

    data class onLoginSuccess(val user: LoginResponse) : ScreenState()
}
