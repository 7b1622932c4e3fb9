/*
 * Wraps the state lambda in a class, and each call invokes it again, so callers get the current
 * state.
 */
package com.fenriria.geokrishi.partner.features.menunew.organizationList.screen

import com.fenriria.geokrishi.partner.features.menunew.organizationList.state.OrganizationListState

internal class UiStateProvider(
    private val uiState: () -> OrganizationListState
) : () -> OrganizationListState {
    override fun invoke(): OrganizationListState = uiState()
}
