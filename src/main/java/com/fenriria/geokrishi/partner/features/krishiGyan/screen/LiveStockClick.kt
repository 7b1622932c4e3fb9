package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import com.fenriria.geokrishi.partner.features.krishiGyan.event.GyanEvent
import com.fenriria.geokrishi.partner.features.krishiGyan.state.GyanState

/**
 * Handle pashupalan click; the event is sent only when live stock is not selected yet.
 */
fun LiveStockClick(
    uiState: () -> GyanState,
    onHandleEvent: (GyanEvent) -> Unit
): (Int) -> Unit {
    // The clicked index is not used. A selectedLiveStockIndex of 0 means live stock is already
    // chosen, matching fill in AnimalCategoryItem.
    return { index ->
        if (uiState().selectedLiveStockIndex.value != 0) {
            onHandleEvent(
                GyanEvent.ClickedLiveStock
            )
        }
    }
}
