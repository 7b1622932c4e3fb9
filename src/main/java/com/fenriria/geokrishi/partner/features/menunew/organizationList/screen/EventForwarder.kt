/*
 * Wraps an event callback in a class, so each list event passes unchanged to the wrapped handler.
 */
package com.fenriria.geokrishi.partner.features.menunew.organizationList.screen

import com.fenriria.geokrishi.partner.features.menunew.organizationList.event.OrganizationListEvent

internal class EventForwarder(
    private val onHandleEvent: (OrganizationListEvent) -> Unit
) : (OrganizationListEvent) -> Unit {
    override fun invoke(event: OrganizationListEvent) = onHandleEvent(event)
}
