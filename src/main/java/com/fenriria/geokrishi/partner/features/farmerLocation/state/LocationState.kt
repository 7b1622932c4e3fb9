/*
 * Holds the farm location screen's state as separate MutableStateFlows. LocationVM writes one
 * field at a time and then republishes the whole object through setState.
 */
package com.fenriria.geokrishi.partner.features.farmerLocation.state

import com.fenriria.geokrishi.partner.features.farmerLocation.dto.FarmsDetail
import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState
import com.fenriria.geokrishi.partner.sharedpreferences.User

import kotlinx.coroutines.flow.MutableStateFlow

class LocationState : ScreenState(), ViewState<LocationState> {
    val farms = MutableStateFlow<FarmResponse?>(null)
    val farmDetail = MutableStateFlow<FarmsDetail?>(null)
    val appMetaData = MutableStateFlow<User?>(null)
    /**
     * Stays at 0.0 until session data supplies the user's centre latitude. Longitude below works
     * the same way.
     */
    val latitude = MutableStateFlow(0.0)
    val longitude = MutableStateFlow(0.0)
    /**
     * Starts as EMPTY. The VM later sets it to LOADING, NAVIGATE or a value supplied by an event.
     */
    val screenState = MutableStateFlow<ScreenState>(EMPTY)
}
