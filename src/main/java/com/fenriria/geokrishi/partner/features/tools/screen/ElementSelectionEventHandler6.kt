/*
 * Passes every ToolsEvent directly to onHandleEvent, so invoking this object behaves like invoking
 * that callback.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent

internal class ElementSelectionEventHandler6(
    private val onHandleEvent: (ToolsEvent) -> Unit,
) : (ToolsEvent) -> Unit {
    override fun invoke(event: ToolsEvent) {
        onHandleEvent(event)
    }
}
