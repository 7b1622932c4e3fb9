/*
 * Renders one grid cell of the organization list: it fetches the item by index and passes it to
 * OrganizationLinkItemsScreenNew with a wrapped event handler and state provider.
 */
package com.fenriria.geokrishi.partner.features.menunew.organizationList.screen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.fenriria.geokrishi.partner.features.menunew.model.OrgLinks
import com.fenriria.geokrishi.partner.features.menunew.organizationList.event.OrganizationListEvent
import com.fenriria.geokrishi.partner.features.menunew.organizationList.state.OrganizationListState

internal class ItemsContent(
    private val items: List<Any>,
    private val onHandleEvent: (OrganizationListEvent) -> Unit,
    private val uiState: () -> OrganizationListState
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        val item = this@ItemsContent.items[index]
        // The cast throws ClassCastException if the item at this index is not OrgLinks.
        val linksItem = item as OrgLinks
        // Keying remember on the callback keeps one wrapper across recompositions until the
        // callback changes.
        val eventHandler = remember(onHandleEvent) { EventForwarder(onHandleEvent) }
        val stateProvider = remember(uiState) { UiStateProvider(uiState) }
        OrganizationLinkItemsScreenNew(linksItem, true, eventHandler, stateProvider)
    }
}
