/*
 * Forwards every area text change, unaltered, to onHandleEvent as a ToolsEvent.OnAreaChanged
 * carrying that text.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent

class AreaChangedHandler(private val onHandleEvent: (ToolsEvent) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        onHandleEvent(ToolsEvent.OnAreaChanged(text))
    }
}
