/*
 * Closed set of screen states that carry a nullable Global or Session; every instance also gets
 * its own screenState flow, which starts at EMPTY.
 */
package com.fenriria.fieldvisitrecord.sharedvm

import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.sharedpreferences.Global
import com.fenriria.geokrishi.partner.sharedpreferences.Session
import kotlinx.coroutines.flow.MutableStateFlow

sealed class SessionScreenState : ScreenState() {

   data class SetGlobal(val global: Global?) : SessionScreenState()
   data class SetSession(val session : Session?) : SessionScreenState()


   val screenState : MutableStateFlow<ScreenState> = MutableStateFlow(EMPTY)

}
