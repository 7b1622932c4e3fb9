/*
 * Renders one activity info's HTML description as a lazy list item, with a 1 dp spacer above and a
 * 10 dp spacer below.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.features.common.WebView
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse

internal class ActivityInfoContent(
    private val isExpanded: Boolean,
    private val currentActivityInfo: LiveStockDetailResponse.Phase.ActivityInfo
) {
    /**
     * As a LazyItemScope extension, this can only be called from a lazy list's item content; the
     * expanded flag switches the text size from 16 to 30.
     */
    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(1.dp))
        // A null description shows an empty page.
        WebView(
            html = currentActivityInfo.description ?: "",
            textColor = -9204939,
            textSize = if (isExpanded) 30 else 16
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}
