/*
 * Text-change callback that forwards each new password value to the event handler as a
 * password-changed event, keeping no state itself.
 */
package com.fenriria.geokrishi.partner.features.login.screen

import com.fenriria.geokrishi.partner.features.login.event.LoginEvent

class PasswordChangedHandler(private val onHandleEvent: (event: LoginEvent) -> Unit) :
    (String) -> Unit {
    override fun invoke(password: String) {
        onHandleEvent(
            LoginEvent.EventOnPasswordChanged(
                password
            )
        )
    }

}
