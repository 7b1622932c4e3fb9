/*
 * Events sent to the sub-menu view model, each carrying one payload value.
 */
package com.fenriria.geokrishi.partner.features.menunew.subMenu.event

import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class SubMenuEvent : Event<SubMenuEvent> {

    data class EventOnScreenStateChanged(val screenState: ScreenState) : SubMenuEvent()

    data class OnAppBarTitleChange(val title: String) : SubMenuEvent()
    /**
     * SubMenuVM passes type unchanged to the repository's category list request.
     */
    data class OnSubMenuClick(val type: String) : SubMenuEvent()

}
