/*
 * Holds the observable fields of the menu screen. These are the app bar title and title list, the
 * selected menu and its id, a district id, and lists of menu items, menu categories, organization
 * links, organization categories and organizations. Each list stays null until it is set, and the
 * screen state starts at EMPTY.
 */
package com.fenriria.geokrishi.partner.features.menunew.state

import com.fenriria.geokrishi.partner.features.menunew.model.MenuCategories
import com.fenriria.geokrishi.partner.features.menunew.model.MenuItems
import com.fenriria.geokrishi.partner.features.menunew.model.OrgLinks
import com.fenriria.geokrishi.partner.features.menunew.model.Organization
import com.fenriria.geokrishi.partner.features.menunew.model.OrganizationCategory
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState
import kotlinx.coroutines.flow.MutableStateFlow

class MenuState:ScreenState(),ViewState<MenuState> {
    var appBarTitle = MutableStateFlow("कृषि बजार")
    /**
     * Starts as a one-entry list holding the same string as the default app bar title.
     */
    var newTitlesList = MutableStateFlow<List<String>?>(listOf("कृषि बजार"))
    var selectedMenu = MutableStateFlow<MenuItems?>(null)
    /**
     * Starts at 0, as does the district id below.
     */
    var selectedMenuId = MutableStateFlow(0)
    var palikaDistrictId = MutableStateFlow(0)
    val menuItemList = MutableStateFlow<List<MenuItems>?>(null)
    val menuCategoryList = MutableStateFlow<List<MenuCategories>?>(null)
    val organizationLinkList = MutableStateFlow<List<OrgLinks>?>(null)
    val organizationCategoryList = MutableStateFlow<List<OrganizationCategory>?>(null)
    val organizationList = MutableStateFlow<List<Organization>?>(null)

    val screenState = MutableStateFlow<ScreenState>(EMPTY)
}
