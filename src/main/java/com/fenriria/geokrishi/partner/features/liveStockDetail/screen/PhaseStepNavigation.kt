/*
 * Moves the selected activity info index one step back or forward, stopping any playing audio only
 * when the index actually changes. The direction comes from a shared MutableState that is read
 * each time the object is invoked.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import androidx.compose.runtime.MutableState
import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.liveStockDetail.state.LiveStockState

/**
 * The state is a function, so each check reads the current state rather than a captured copy.
 */
internal class PhaseStepNavigation(
    private val uiState: () -> LiveStockState,
    private val audioVm: AudioVm,
    private val direction: MutableState<Int>
) : Function0<Unit> {
    // Direction 0 moves to the previous activity info, 1 to the next one
    override fun invoke() {
        // Direction values other than 0 and 1 do nothing.
        when (direction.value) {
            0 -> {
                // With size 3 and index 0 nothing happens; at index 2 the index becomes 1. A size
                // of 0 blocks both moves.
                if (uiState().selectedActivityInfoSize.value > 0 && uiState().selectedActivityInfoIndex.value != 0) {
                    uiState().selectedActivityInfoIndex.value--
                    audioVm.stopAudio()
                }
            }
            1 -> {
                if (uiState().selectedActivityInfoSize.value > 0 && uiState().selectedActivityInfoIndex.value != uiState().selectedActivityInfoSize.value -1) {
                    uiState().selectedActivityInfoIndex.value++
                    audioVm.stopAudio()
                }
            }
        }
    }
}
