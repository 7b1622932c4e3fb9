/*
 * Events the government office filter screen sends to its view model: a request for organization
 * categories by id, and a screen-state change.
 */
package com.fenriria.geokrishi.partner.features.menunew.govOfficeFilter.event

import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class FilterGovernmentOfficeEvent : Event<FilterGovernmentOfficeEvent> {

data class EventGetOrganizationList(val id: Int): FilterGovernmentOfficeEvent()

    data class EventOnScreenStateChanged(val screenState: ScreenState) :
        FilterGovernmentOfficeEvent()
}
