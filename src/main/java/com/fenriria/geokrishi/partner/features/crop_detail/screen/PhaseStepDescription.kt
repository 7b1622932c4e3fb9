/*
 * Renders a phase step's description through the shared WebView composable, inset 32 dp from the
 * start and followed by a 10 dp spacer. A null description is shown as an empty string.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenriria.geokrishi.partner.features.common.WebView

internal class PhaseStepDescription(
    private val isExpanded: Boolean,
    private val phaseDetailDesc: String?
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // The Box fills the width, and content sits at the top-start corner after the 32 dp start
        // padding.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(start = 32.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Spacer(modifier = Modifier.height(1.dp))
            // Font size is passed as pixels: 30 when expanded, 16 otherwise.
            val fontSize = if (isExpanded) 30 else 16
            // Text colour as an ARGB int (0xFF738B35)
            WebView(
                phaseDetailDesc ?: "",
                -9204939,
                fontSizePx = fontSize
            )

        }
        Spacer(modifier = Modifier.height(10.dp))
    }

}
