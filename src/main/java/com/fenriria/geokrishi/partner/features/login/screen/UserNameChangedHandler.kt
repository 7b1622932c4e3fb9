/*
 * Text-change callback that passes each new user name to the event handler as a user-name-changed
 * event, without checking or changing it.
 */
package com.fenriria.geokrishi.partner.features.login.screen

import com.fenriria.geokrishi.partner.features.login.event.LoginEvent

class UserNameChangedHandler(private val onHandleEvent: (event: LoginEvent) -> Unit) :
    (String) -> Unit {
    override fun invoke(name: String) {
        onHandleEvent(
            LoginEvent.EventOnUserNameChanged(
                name
            )
        )
    }

}
