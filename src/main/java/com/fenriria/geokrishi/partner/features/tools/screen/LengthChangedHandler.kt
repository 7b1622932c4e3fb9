/*
 * Forwards every length text change, unaltered, to onHandleEvent as a ToolsEvent.OnLengthChanged
 * carrying that text.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent

class LengthChangedHandler(private val onHandleEvent: (ToolsEvent) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        onHandleEvent(ToolsEvent.OnLengthChanged(text))
    }
}
