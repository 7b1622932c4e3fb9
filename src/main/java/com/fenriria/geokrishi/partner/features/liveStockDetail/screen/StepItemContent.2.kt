package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse.Phase.ActivityInfo.Step

class StepItemContent(
    private val items: List<Step>,
    private val isExpanded: Boolean
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // Index must be a valid position in items, or the lookup throws.
        StepItem(items[index], isExpanded)
    }
}
