/*
 * Holds the government office screen's observable state as two state flows: the organization
 * category list, which is null until first loaded, and the screen state, which starts at
 * ScreenState.EMPTY.
 */
package com.fenriria.geokrishi.partner.features.menunew.govOffice.state

import com.fenriria.geokrishi.partner.features.menunew.model.OrganizationCategory
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState
import kotlinx.coroutines.flow.MutableStateFlow

class GovernmentOfficeState : ScreenState(), ViewState<GovernmentOfficeState> {
    val organizationCategoryList: MutableStateFlow<List<OrganizationCategory>?> = MutableStateFlow(
        null
    )
    val screenState: MutableStateFlow<ScreenState> = MutableStateFlow(
        ScreenState.EMPTY
    )
}
