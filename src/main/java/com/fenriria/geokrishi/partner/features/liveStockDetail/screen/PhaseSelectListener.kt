package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.liveStockDetail.event.LiveStockEvent
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse
import com.fenriria.geokrishi.partner.features.liveStockDetail.state.LiveStockState
import com.fenriria.geokrishi.partner.frameworks.ScreenState

/**
 * Handles a tap on one phase card. it is the tapped position, and phase is the item whose name
 * becomes selectedPhase.
 */
class PhaseSelectListener(
    private val uiState: () -> LiveStockState,
    private val phase: LiveStockDetailResponse.Phase?,
    private val audioVm: AudioVm,
    private val onHandleEvent: (LiveStockEvent) -> Unit
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Loading is set on every tap, even when the same phase is tapped again.
        uiState().screenState.value = ScreenState.LOADING()
        // Re-selecting the current phase keeps its activity index and lets its audio keep playing.
        if (uiState().selectedPhaseIndex.value != it) {
            uiState().selectedPhaseIndex.value = it
            // A null phase or a null name stores an empty string.
            uiState().selectedPhase.value = phase?.name ?: ""
            // A new phase always starts from its first activity.
            uiState().selectedActivityInfoIndex.value = 0
            // Stops playback so the previous phase's clip does not continue.
            audioVm.stopAudio()
        }
        // Runs on every tap, whether or not the phase changed.
        emptyScreenState(onHandleEvent)
    }
}
