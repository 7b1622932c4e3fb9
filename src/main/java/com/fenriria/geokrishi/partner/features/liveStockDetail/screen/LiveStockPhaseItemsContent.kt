/*
 * Draws one numbered circular step button for a lazy list of livestock phase activities. invoke is
 * called with an index into items, and the matching entry is looked up in phaseSteps to get the
 * step number, colour and font size. The highlight comes from the selectedStepIndex passed to the
 * constructor. A tap reads and writes the shared selectedActivityInfoIndex through uiState, so the
 * highlight only moves once the caller rebuilds this object with the new index.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse
import com.fenriria.geokrishi.partner.features.liveStockDetail.state.LiveStockState
import com.fenriria.geokrishi.partner.ui.theme.deepDarkBrown
import com.fenriria.geokrishi.partner.ui.theme.MediumParrotGreen as mediumParrotGreen

class LiveStockPhaseItemsContent(
    private val items: List<LiveStockDetailResponse.Phase.ActivityInfo>,
    private val isExpanded: Boolean,
    private val selectedStepIndex: Int,
    private val phaseSteps: List<LiveStockDetailResponse.Phase.ActivityInfo>,
    private val uiState: () -> LiveStockState,
    private val audioVm: AudioVm
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws if index is outside items; the step number shown comes from the item's position
        // in phaseSteps, not from index.
        val item = items[index]
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(if (isExpanded) 75.dp else 48.dp)
                .background(
                    if (selectedStepIndex == phaseSteps.indexOf(item))
                        mediumParrotGreen
                    else if (phaseSteps.indexOf(item) < selectedStepIndex)
                        mediumParrotGreen
                    else deepDarkBrown
                )
                .clickable {
                    // State is read at tap time, and audio stops only when the selection actually
                    // changes, so tapping the current step leaves playback running.
                    if (uiState().selectedActivityInfoIndex.value != phaseSteps.indexOf(item)) {
                        uiState().selectedActivityInfoIndex.value = phaseSteps.indexOf(item)
                        audioVm.stopAudio()
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // Label is the one-based position, e.g. index 0 shows "1"; expanded labels are always
            // 40sp, and collapsed ones are 24sp when selected and 20sp otherwise.
            Text(
                text = "${phaseSteps.indexOf(item) + 1}",
                modifier = Modifier
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = if (selectedStepIndex == phaseSteps.indexOf(
                        item
                    )
                ) (if (isExpanded) 40.sp else 24.sp) else (if (isExpanded) 40.sp else 20.sp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}
