/*
 * Defines the closed set of events that SessionVM handles: session save and clear, storing,
 * removing and reading remember-me credentials, session lookup, validation errors and screen-state
 * reset.
 */
package com.fenriria.geokrishi.partner.sharedvm

import com.fenriria.geokrishi.partner.features.login.model.LoginResponse
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class SessionEvent : Event<SessionEvent> {
    data class OnScreenStateChangedEvent(val screenState: ScreenState) : SessionEvent()
    data class EventOnSaveSession(val user: LoginResponse, val sessionActive: Boolean) :
        SessionEvent()

    data class SaveRememberMeEvent(val username: String, val password: String) : SessionEvent()
    /**
     * The void string carries no data; SessionVM's handler never reads it, as with the two check
     * events below.
     */
    data class RemoveRememberMeEvent(val void: String) : SessionEvent()
    data class CheckRememberMeEvent(val void: String) : SessionEvent()
    data class CheckSessionEvent(val void: String) : SessionEvent()
    data class EventOnValidation(val errorMessage: String) : SessionEvent()

    /**
     * An object rather than a data class because clearing needs no payload; the handler matches it
     * by equality instead of by type.
     */
    object EventClearSession : SessionEvent()
}
