/*
 * Observable state for the sub-menu screen, held as mutable state flows that SubMenuVM writes
 * before calling setState.
 */
package com.fenriria.geokrishi.partner.features.menunew.subMenu.state

import com.fenriria.geokrishi.partner.features.menunew.model.MenuCategories
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState

import kotlinx.coroutines.flow.MutableStateFlow

class SubMenuState : ScreenState(), ViewState<SubMenuState> {

    var appBarTitle = MutableStateFlow("")

    /**
     * Null until the first successful category request, then holds the repository's data as
     * returned.
     */
    val menuCategoryList = MutableStateFlow<List<MenuCategories>?>(null)

    val screenState = MutableStateFlow<ScreenState>(ScreenState.EMPTY)

}
