/*
 * A SessionScreenState that is also its own ViewState, adding a session flow that starts null.
 */
package com.fenriria.fieldvisitrecord.sharedvm

import com.fenriria.geokrishi.partner.frameworks.ViewState
import com.fenriria.geokrishi.partner.sharedpreferences.Session
import kotlinx.coroutines.flow.MutableStateFlow

class SessionState : SessionScreenState(), ViewState<SessionState> {
   val session : MutableStateFlow<Session?> = MutableStateFlow(null)

}
