/*
 * Function object that forwards every GyanEvent it receives directly to the wrapped handler,
 * adding no behaviour.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import com.fenriria.geokrishi.partner.features.krishiGyan.event.GyanEvent

private class ScaffoldScreenEventForwarder2(private val onHandleEvent: (GyanEvent) -> Unit) :
    (GyanEvent) -> Unit {
    override fun invoke(it: GyanEvent) = onHandleEvent.invoke(it)
}
