/*
 * Handles a tap on a phase. It reads the current state lazily through uiState and sends a
 * phase-change event only when the tapped index differs from the selected one. Audio playback
 * stops on every call.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.crop_detail.event.CropDetailEvent
import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseListResponse
import com.fenriria.geokrishi.partner.features.crop_detail.state.CropDetailState

class PhaseScreenNewPhaseSelected(
    private val uiState: () -> CropDetailState,
    private val onHandleEvent: (CropDetailEvent) -> Unit,
    private val phase: PhaseListResponse.PhaseListItem,
    private val audioVm: AudioVm
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Re-selecting the current phase sends no event, so the phase is not reloaded.
        if (uiState().selectedPhaseIndex.value != index) {
            onHandleEvent(
                CropDetailEvent.OnPhaseChanged(
                    cropInfo = phase.cropInfo!!,
                    phase = phase.phase!!,
                    index = index,
                    phaseName = phase.name ?: ""
                )
            )
        }
        // Runs even when no event was sent, so tapping the current phase still stops playback.
        audioVm.stopAudio()
    }
}
