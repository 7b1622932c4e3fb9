/*
 * Holds the filter screen's observable state: the fetched organization categories and the current
 * screen state, each in a StateFlow the screen can collect.
 */
package com.fenriria.geokrishi.partner.features.menunew.govOfficeFilter.state

import com.fenriria.geokrishi.partner.features.menunew.model.OrganizationCategory
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState

import kotlinx.coroutines.flow.MutableStateFlow

class FilterGovernmentOfficeState : ScreenState(), ViewState<FilterGovernmentOfficeState> {
    /**
     * Null until the first successful fetch stores a list.
     */
    val organizationCategoryList: MutableStateFlow<List<OrganizationCategory>?> =
        MutableStateFlow(null)
    val screenState = MutableStateFlow<ScreenState>(ScreenState.EMPTY)
}
