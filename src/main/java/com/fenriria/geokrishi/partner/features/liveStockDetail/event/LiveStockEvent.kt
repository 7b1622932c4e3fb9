/*
 * Defines the two events of the livestock detail feature: one passes a livestock item, which may
 * be null, and the other passes a new screen state.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.event

import com.fenriria.geokrishi.partner.features.krishiGyan.model.LivestockCategoryResponse
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class LiveStockEvent: Event<LiveStockEvent> {
    data class EventOnGetData(val liveStock:LivestockCategoryResponse.LivestockCategoryItem?): LiveStockEvent()
    data class EventOnScreenStateChanged(val screenState: ScreenState): LiveStockEvent()
}
