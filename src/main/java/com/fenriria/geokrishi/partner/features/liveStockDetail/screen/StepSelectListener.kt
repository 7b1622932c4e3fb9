package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.liveStockDetail.event.LiveStockEvent
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse
import com.fenriria.geokrishi.partner.features.liveStockDetail.state.LiveStockState
import com.fenriria.geokrishi.partner.frameworks.ScreenState

class StepSelectListener(
    private val uiState: () -> LiveStockState,
    private val title: LiveStockDetailResponse.Phase?,
    private val audioVm: AudioVm,
    private val onHandleEvent: (LiveStockEvent) -> Unit
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Loading is set on every tap, even when the same step is tapped again.
        uiState().screenState.value = ScreenState.LOADING()
        // Re-selecting the current step keeps its activity index and lets its audio keep playing.
        if (uiState().selectedStepIndex.value != it) {
            uiState().selectedStepIndex.value = it
            uiState().selectedPhase.value = title?.name ?: ""
            // A new step always starts from its first activity.
            uiState().selectedActivityInfoIndex.value = 0
            audioVm.stopAudio()
        }
        // Runs on every tap, whether or not the step changed.
        emptyScreenState(onHandleEvent)
    }
}
