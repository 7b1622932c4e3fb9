/*
 * Builds item content for lazy lists: a tappable phase card and a step row. For a phase card, Coil
 * loads the image while a remembered flag starts true; the success or error listener clears it.
 * Taps go to a PhaseSelectListener, which updates the shared LiveStockState. The card shows as
 * selected when the selected phase index equals this phase's position in phaseList. That index is
 * read through collectAsState, so the card recomposes when the selection changes.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.liveStockDetail.event.LiveStockEvent
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse.Phase.ActivityInfo.Step
import com.fenriria.geokrishi.partner.features.liveStockDetail.state.LiveStockState

class PhaseCardItemContent(
    private val phases: List<LiveStockDetailResponse.Phase?>,
    private val isExpanded: Boolean,
    private val uiState: () -> LiveStockState,
    private val phaseList: List<LiveStockDetailResponse.Phase?>,
    private val audioVm: AudioVm,
    private val onHandleEvent: (LiveStockEvent) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // phases is indexed directly, so index must be in range. A null phase gives an empty title
        // and a null image model.
        val phase = phases[index]
        // Remembered for each item so the flag survives recomposition. It stays true until Coil
        // reports success or error.
        val isImageLoader = remember { mutableStateOf(true) }
        val painter = rememberAsyncImagePainter(
            model = phase?.image,
            onSuccess = remember(isImageLoader) { StepImageSuccessListener(isImageLoader) },
            onError = remember(isImageLoader) { StepImageErrorListener(isImageLoader) }
        )
        val text = phase?.name ?: ""
        // Expanded cards use a 150 dp image, 25 sp text and 250 dp height. Otherwise they use 75
        // dp, 16 sp and 150 dp.
        val imageSize = if (isExpanded) 150.dp else 75.dp
        val fontSize = if (isExpanded) 25.sp else 16.sp
        // The position comes from indexOf on phaseList, which returns the first equal entry or -1.
        // A phase missing from phaseList never shows as selected.
        CardWithImageText(
            image = painter,
            title = text,
            imageSize = imageSize,
            fontSize = fontSize,
            action = PhaseSelectListener(
                uiState = uiState,
                phase = phase,
                audioVm = audioVm,
                onHandleEvent = onHandleEvent
            ),
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isExpanded) 250.dp else 150.dp)
                .padding(horizontal = 32.dp, vertical = 16.dp),
            isSelected =
                uiState().selectedPhaseIndex.collectAsState().value == phaseList.indexOf(phase),
            index = phaseList.indexOf(phase),
            contentScale = ContentScale.Fit,
            imageShape = RoundedCornerShape(0.dp),
            isImageLoader = isImageLoader.value,
            isExpanded = isExpanded
        )
        Spacer(modifier = Modifier.height(10.dp))
    }
}

class StepItemContent(
    private val items: List<Step>,
    private val isExpanded: Boolean
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        StepItem(items[index], isExpanded)
    }
}
