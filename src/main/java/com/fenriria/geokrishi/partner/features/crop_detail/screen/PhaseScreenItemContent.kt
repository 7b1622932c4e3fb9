/*
 * Draws one phase of a lazy list as an image card followed by a spacer. The image loads
 * asynchronously from the item's image, and expanded mode enlarges the image, font and card
 * height. The card's action is a PhaseScreenNewPhaseSelected built for that phase. The card shows
 * as selected when the state's selectedPhaseIndex equals the phase's position in phaseList.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.crop_detail.event.CropDetailEvent
import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseListResponse
import com.fenriria.geokrishi.partner.features.crop_detail.state.CropDetailState

/**
 * items supplies the rows to draw, while phaseList is where each phase's index is looked up, so
 * the selection check and the card index come from phaseList rather than from the row position.
 */
class PhaseScreenItemContent(
    private val items: List<PhaseListResponse.PhaseListItem>,
    private val isExpanded: Boolean,
    private val uiState: () -> CropDetailState,
    private val phaseList: List<PhaseListResponse.PhaseListItem>,
    private val onHandleEvent: (CropDetailEvent) -> Unit,
    private val audioVm: AudioVm
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index comes from the lazy list and must be within items, or the lookup throws.
        val item = items[index]
        // Remembered per row; it starts true, is set true on a successful load and false on an
        // error.
        var isVisible by remember { mutableStateOf(true) }
        val imageModel = item.image
        val painter = rememberAsyncImagePainter(
            model = imageModel,
            onSuccess = { isVisible = true },
            onError = { isVisible = false }
        )
        // Expanded gives a 150 dp image, 24 sp title and 250 dp card; otherwise the card uses 75
        // dp, 16 sp and 150 dp.
        CardWithImageText(
            image = painter,
            title = item.name.toString(),
            imageSize = if (isExpanded) 150.dp else 75.dp,
            fontSize = if (isExpanded) 24.sp else 16.sp,
            action = PhaseScreenNewPhaseSelected(
                uiState = uiState,
                onHandleEvent = onHandleEvent,
                phase = item,
                audioVm = audioVm
            ),
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isExpanded) 250.dp else 150.dp)
                .padding(horizontal = 32.dp, vertical = 16.dp),
            isSelected = uiState().selectedPhaseIndex.collectAsState().value == phaseList.indexOf(
                item
            ),
            index = phaseList.indexOf(item),
            contentScale = ContentScale.Fit,
            imageShape = RoundedCornerShape(0.dp),
            isExpanded = isExpanded
        )
        // Keeps a 10 dp gap between consecutive phase cards.
        Spacer(modifier = Modifier.height(10.dp))
    }

}
