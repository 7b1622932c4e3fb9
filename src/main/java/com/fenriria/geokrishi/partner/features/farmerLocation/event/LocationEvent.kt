/*
 * Defines the closed set of events for the farmer-location feature. The objects trigger actions
 * without data, while the data classes carry a screen state, a farm list, a farm id or a farm
 * detail to the handler.
 */
package com.fenriria.geokrishi.partner.features.farmerLocation.event

import com.fenriria.geokrishi.partner.features.farmerLocation.dto.FarmsDetail
import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class LocationEvent : Event<LocationEvent> {

    object LoadSessionData : LocationEvent()

    object LoadSessionDataForLocation : LocationEvent()
    object EventGetFarmList : LocationEvent()

    data class EventOnScreenStateChanged(val screenState: ScreenState) : LocationEvent()

    data class EventOnSetFarmList(val data: FarmResponse) : LocationEvent()

    /**
     * Carries only the farm's id, not the whole farm.
     */
    data class EventOnSendFarmDetail(val farmId: Int) : LocationEvent()

    data class EventOnSetFarmdetail(val farm: FarmsDetail) : LocationEvent()



}
