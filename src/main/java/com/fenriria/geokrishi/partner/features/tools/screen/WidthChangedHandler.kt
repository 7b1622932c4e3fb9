/*
 * Forwards every width text change, unaltered, to onHandleEvent as a ToolsEvent.OnWidthChanged
 * carrying that text.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent

class WidthChangedHandler(private val onHandleEvent: (ToolsEvent) -> Unit) : (String) -> Unit {
    override fun invoke(text: String) {
        onHandleEvent(ToolsEvent.OnWidthChanged(text))
    }
}
