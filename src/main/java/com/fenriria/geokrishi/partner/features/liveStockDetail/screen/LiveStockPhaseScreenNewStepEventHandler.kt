/*
 * Wraps an event callback as a function object that passes each LiveStockEvent unchanged to
 * onHandleEvent.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import com.fenriria.geokrishi.partner.features.liveStockDetail.event.LiveStockEvent

private class LiveStockPhaseScreenNewStepEventHandler(private val onHandleEvent: (LiveStockEvent) -> Unit) :
    (LiveStockEvent) -> Unit {
    override fun invoke(event: LiveStockEvent) {
        onHandleEvent(event)
    }
}
