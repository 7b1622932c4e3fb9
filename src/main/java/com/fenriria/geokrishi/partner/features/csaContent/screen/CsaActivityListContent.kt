/*
 * Shows the activity list in a padded white lazy column when a list is present. Building the rows
 * and footer is left to CsaActivityLazyContent, and every input is passed through unchanged.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.csaContent.event.CsaContentEvent
import com.fenriria.geokrishi.partner.features.csaContent.model.CSAActivityInfo
import com.fenriria.geokrishi.partner.features.csaContent.state.CsaContentState

@Composable
internal fun CsaActivityListContent(
    activityDetailList: List<CSAActivityInfo>?,
    uiState: () -> CsaContentState,
    dirty: Int,
    audioVm: AudioVm,
    context: Context,
    onHandleEvent: (CsaContentEvent) -> Unit
) {
    // A null list draws nothing at all, not even a footer. An empty but non-null list still builds
    // the column, so only the footer is shown.
    if (activityDetailList != null) {
        // Padding is applied before background, so the 20dp margin keeps the parent's background
        // and only the inner area is white.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .background(Color.White),
            content = {
                CsaActivityLazyContent(
                    list = activityDetailList,
                    uiState = uiState,
                    dirty = dirty,
                    audioVm = audioVm,
                    context = context,
                    onHandleEvent = onHandleEvent
                )
            })

    }
}
