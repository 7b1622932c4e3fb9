/*
 * Closes the in-app link view by clearing its show flag and resetting the stored web link to
 * empty.
 */
package com.fenriria.geokrishi.partner.features.menunew.organizationList.screen

import com.fenriria.geokrishi.partner.features.menunew.organizationList.state.OrganizationListState

internal class DismissWebLinkAction(
    private val uiState: () -> OrganizationListState
) : () -> Unit {
    override fun invoke() {
        uiState().isShowLinkInBrowser.value = false
        uiState().webLink.value = ""
    }
}
