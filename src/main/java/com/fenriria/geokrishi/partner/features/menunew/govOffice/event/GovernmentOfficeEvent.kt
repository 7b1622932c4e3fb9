/*
 * Two events the government office screen sends its view model: fetch the organization category
 * list, or report a new screen state.
 */
package com.fenriria.geokrishi.partner.features.menunew.govOffice.event

import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class GovernmentOfficeEvent : Event<GovernmentOfficeEvent> {
    object EventGetOrganizationList : GovernmentOfficeEvent()
    data class EventOnScreenStateChanged(val screenState: ScreenState) : GovernmentOfficeEvent()
}
