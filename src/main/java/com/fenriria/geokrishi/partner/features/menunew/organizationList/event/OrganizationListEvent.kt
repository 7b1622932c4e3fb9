/*
 * Defines the closed set of events for the organization list: a screen state change and a sub-menu
 * click carrying an optional category.
 */
package com.fenriria.geokrishi.partner.features.menunew.organizationList.event

import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class OrganizationListEvent: Event<OrganizationListEvent>{

    data class EventOnScreenStateChanged(val screenState: ScreenState): OrganizationListEvent()

    /**
     * The category may be null, so any handler of this event must cope with a click that carries
     * no category.
     */
    data class OnSubMenuClick(val category: String?): OrganizationListEvent()
}
