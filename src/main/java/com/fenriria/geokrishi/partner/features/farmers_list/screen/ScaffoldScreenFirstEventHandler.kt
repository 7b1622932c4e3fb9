/*
 * Wraps an event callback as a function object; each invoke forwards the FarmerListEvent unchanged
 * to onHandleEvent.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import com.fenriria.geokrishi.partner.features.farmers_list.event.FarmerListEvent

class ScaffoldScreenFirstEventHandler(private val onHandleEvent: (FarmerListEvent) -> Unit) :
    (FarmerListEvent) -> Unit {

    override fun invoke(event: FarmerListEvent) {
        onHandleEvent.invoke(event)
    }
}
