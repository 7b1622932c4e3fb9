/*
 * Renders one activity step's HTML description in the shared WebView, with larger text when
 * isExpanded, and a null description shows as empty.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.features.common.WebView
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse.Phase.ActivityInfo.Step

@Composable
fun StepItem(step: Step, isExpanded: Boolean) {
    WebView(
        html = step.description ?: "",
        textColor = -9204939,
        textSize = if (isExpanded) 30 else 16
    )
    // The 10dp spacer follows every step, so stacked StepItems never touch.
    Spacer(modifier = Modifier.height(10.dp))
}
