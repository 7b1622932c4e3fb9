/*
 * Lists the login screen's events as a sealed set, each subclass carrying only what its action
 * needs: screen state, typed text, a validation message or a request.
 */
package com.fenriria.geokrishi.partner.features.login.event

import com.fenriria.geokrishi.partner.features.login.model.LoginRequestDto
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

/**
 * Because the class is sealed, a when over these events can cover every case without an else
 * branch.
 */
sealed class LoginEvent: Event<LoginEvent> {

    data class EventOnScreenStateChanged(val screenState: ScreenState): LoginEvent()
    data class EventOnUserNameChanged(val name: String): LoginEvent()
    data class EventOnPasswordChanged(val password: String): LoginEvent()
    data class EventOnValidation(val errorMessage: String): LoginEvent()
    data class EventOnLogin(val request: LoginRequestDto): LoginEvent()
    object EventGetHelpNumbers: LoginEvent()
}
