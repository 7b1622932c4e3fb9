/*
 * Wraps an event handler and passes each LiveStockEvent to it unchanged, adding no behaviour of
 * its own.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import com.fenriria.geokrishi.partner.features.liveStockDetail.event.LiveStockEvent

private class ScaffoldEventForwarderFirst(
    private val onHandleEvent: (LiveStockEvent) -> Unit
) : (LiveStockEvent) -> Unit {
    override fun invoke(it: LiveStockEvent) {
        onHandleEvent(it)
    }
}
