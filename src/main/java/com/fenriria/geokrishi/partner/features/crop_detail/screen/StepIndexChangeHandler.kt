/*
 * Handles a newly picked step index: when it differs from the state's selectedStepIndex, it stores
 * it, sends OnPhaseStepChanged with that index and stops audio.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.crop_detail.event.CropDetailEvent
import com.fenriria.geokrishi.partner.features.crop_detail.state.CropDetailState

class StepIndexChangeHandler(private val uiState: () -> CropDetailState,
                             private val onHandleEvent: (CropDetailEvent) -> Unit,
                             private val audioVm: AudioVm
) :(Int) -> Unit{
    override fun invoke(it: Int) {
        // Reselecting the step already shown sends no event and leaves any playing audio running.
        if (uiState().selectedStepIndex.value != it) {
            uiState().selectedStepIndex.value = it
            onHandleEvent(CropDetailEvent.OnPhaseStepChanged(uiState().selectedStepIndex.value))
            audioVm.stopAudio()

        }
    }

}
