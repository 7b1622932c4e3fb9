/*
 * Holds the login screen's observable fields as state flows and inherits `screenState` from
 * `LoginScreennState`.
 */
package com.fenriria.geokrishi.partner.features.login.state

import com.fenriria.geokrishi.partner.features.login.model.HelpDeskNumberResponse
import com.fenriria.geokrishi.partner.frameworks.ViewState
import kotlinx.coroutines.flow.MutableStateFlow

class LoginState: LoginScreennState(),ViewState<LoginState> {

    val userName = MutableStateFlow("")
    val password = MutableStateFlow("")
    /**
     * Null until a response is set; `HelpDeskNumberContent` collects it and passes a null contact
     * list while it is null.
     */
    val helpDeskNumber = MutableStateFlow<HelpDeskNumberResponse?>(null)

}
