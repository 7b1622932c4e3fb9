/*
 * Callback run when a token string arrives. It logs the token, reads the current user name and
 * password from the login state, and packs them with the token and a fixed "android" type into a
 * login request sent as a login event.
 */
package com.fenriria.geokrishi.partner.features.login.screen

import com.fenriria.geokrishi.partner.features.login.event.LoginEvent
import com.fenriria.geokrishi.partner.features.login.model.LoginRequestDto
import com.fenriria.geokrishi.partner.features.login.state.LoginState
import com.fenriria.geokrishi.partner.utils.Logger

class FcmTokenReceivedAction(
    private val uiState: LoginState,
    private val onHandleEvent: (event: LoginEvent) -> Unit
) : (String) -> Unit {
    override fun invoke(token: String) {
        Logger.log("FCM TOKEN : $token")
        // Credentials are read when the token arrives, not at construction, so edits made after
        // this object was built are included.
        val userName = uiState.userName.value
        val password = uiState.password.value
        val loginRequest = LoginRequestDto(
            username = userName,
            password = password,
            registrationId = token,
            type = "android"
        )
        onHandleEvent(
            LoginEvent.EventOnLogin(
                loginRequest
            )
        )
    }

}
