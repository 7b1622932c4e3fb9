/*
 * Holds the company list screen's state as StateFlows, so each collector first gets the current
 * value and then every later change.
 */
package com.fenriria.geokrishi.partner.features.menunew.officeList.state

import com.fenriria.geokrishi.partner.features.menunew.model.Organization
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState

import kotlinx.coroutines.flow.MutableStateFlow

class CompanyListState : ScreenState(), ViewState<CompanyListState> {
    /**
     * Starts at 0 until a district id is set.
     */
    var palikaDistrictId= MutableStateFlow(0)
    /**
     * Starts as null, which is distinct from an empty list.
     */
    val organizationList : MutableStateFlow<List<Organization>?> = MutableStateFlow(null)
    val screenState: MutableStateFlow<ScreenState> = MutableStateFlow(ScreenState.EMPTY)
}
