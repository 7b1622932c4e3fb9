/*
 * Moves the selected phase step one place when invoked: direction 0 steps back, 1 steps forward,
 * and any other value does nothing. The index lives in the shared CropDetailState, which is read
 * through uiState. Each move stops audio before OnPhaseStepChanged reports the new index.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import androidx.compose.runtime.MutableState

import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.crop_detail.event.CropDetailEvent
import com.fenriria.geokrishi.partner.features.crop_detail.state.CropDetailState

internal class PhaseItemStepNavigator(
    private val size: Int,
    private val uiState: () -> CropDetailState,
    private val audioVm: AudioVm,
    private val onHandleEvent: (CropDetailEvent) -> Unit,
    private val direction: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        when (direction.value) {
            0 -> if (size > 0 && uiState().selectedStepIndex.value != 0) {
                uiState().selectedStepIndex.value -= 1
                audioVm.stopAudio()
                onHandleEvent(CropDetailEvent.OnPhaseStepChanged(uiState().selectedStepIndex.value))
            }

            // The upper bound uses selectedStepSize, not size: with 4 steps, index 3 does not
            // advance.
            1 -> if (size > 0 && uiState().selectedStepIndex.value != uiState().selectedStepSize.value - 1) {
                uiState().selectedStepIndex.value += 1
                audioVm.stopAudio()
                onHandleEvent(CropDetailEvent.OnPhaseStepChanged(uiState().selectedStepIndex.value))
            }

            else -> {}
        }
    }

}
