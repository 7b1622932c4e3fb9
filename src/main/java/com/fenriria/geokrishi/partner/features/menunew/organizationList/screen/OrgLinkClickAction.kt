/*
 * A click handler for one organization link that opens the in-app browser view on that link's URL.
 */
package com.fenriria.geokrishi.partner.features.menunew.organizationList.screen

import com.fenriria.geokrishi.partner.features.menunew.model.OrgLinks
import com.fenriria.geokrishi.partner.features.menunew.organizationList.state.OrganizationListState

internal class OrgLinkClickAction(
    private val orgLink: OrgLinks,
    private val uiState: () -> OrganizationListState
) : () -> Unit {
    override fun invoke() {
        // A null link leaves the state untouched, so the click does nothing.
        orgLink.link?.let {
            uiState().isShowLinkInBrowser.value = true
            uiState().webLink.value = it
        }
    }
}
