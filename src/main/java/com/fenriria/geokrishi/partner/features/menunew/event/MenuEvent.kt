/*
 * Defines the closed set of menu events, each variant carrying its own payload, so a when over
 * MenuEvent can be exhaustive without an else branch.
 */
package com.fenriria.geokrishi.partner.features.menunew.event

import com.fenriria.geokrishi.partner.features.menunew.model.MenuItems
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class MenuEvent {

    data class EventOnScreenStateChanged(val screenState: ScreenState) : MenuEvent()

    /**
     * Category is nullable here and typed Int, while the organisation variant below uses a
     * nullable String.
     */
    data class OnSubMenuClickForGov(val category: Int?) : MenuEvent()

    data class OnSubMenuClickForOrg(val category: String?) : MenuEvent()

    data class OnSubMenuClick(val type: String) : MenuEvent()

    data class OnOrgLinkClick(val type: String) : MenuEvent()

    data class OnSubMenuClickForGovOfficeListFilter(val cat: String) : MenuEvent()

    data class OnSelectedMenuItem(val menu: MenuItems) : MenuEvent()

    data class UpdateTitle(val isUpdate: Boolean) : MenuEvent()

    /**
     * Payload-free events are singletons, matched by identity.
     */
    object SetMenuItemLists : MenuEvent()

    object OnSubMenuClickForGovOfficeList : MenuEvent()

    data class OnAppTitleChanged(val title: String) : MenuEvent()

}
