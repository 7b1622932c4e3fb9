package com.fenriria.geokrishi.partner.features.farmers_list.screen

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.remember
import androidx.paging.compose.LazyPagingItems
import com.fenriria.geokrishi.partner.features.farmers_list.event.FarmerListEvent
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList

/**
 * Adds one grid cell per loaded or pending paging slot; indexing the list is what triggers loading
 * further pages.
 */
private fun LazyGridScope.renderItems(
    list: LazyPagingItems<FarmerList.Result>,
    onHandleEvent: (FarmerListEvent) -> Unit
) {
    items(
        count = list.itemCount
    ) { index ->
        list[index]?.let { farmerList ->
            FarmerDetailCard(farmerList, remember(onHandleEvent) { { event: FarmerListEvent -> onHandleEvent(event) } })
        }
    }
}
