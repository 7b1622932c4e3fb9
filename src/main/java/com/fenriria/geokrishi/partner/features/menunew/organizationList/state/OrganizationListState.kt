/*
 * Holds the observable fields of the organization list screen: the fetched links (null until
 * loaded), a flag and link for opening a page in the browser, and a screen state that starts at
 * EMPTY.
 */
package com.fenriria.geokrishi.partner.features.menunew.organizationList.state

import com.fenriria.geokrishi.partner.features.menunew.model.OrgLinks
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState
import kotlinx.coroutines.flow.MutableStateFlow

class OrganizationListState:ScreenState(),ViewState<OrganizationListState> {
    val organizationLinkList = MutableStateFlow<List<OrgLinks>?>(null)
    val isShowLinkInBrowser = MutableStateFlow(false)
    val webLink = MutableStateFlow("")

    val screenState = MutableStateFlow<ScreenState>(EMPTY)
}
