/*
 * Selecting an activity info entry stores it as the selected detail in the current state and then
 * stops the audio view model's playback.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.csaContent.model.CSAActivityInfo
import com.fenriria.geokrishi.partner.features.csaContent.state.CsaContentState

internal class CsaActivityInfoSelectAction(
    private val uiState: () -> CsaContentState,
    private val data: CSAActivityInfo,
    private val audioVm: AudioVm,
) : () -> Unit {
    override fun invoke() {
        uiState.invoke().selectedCsaActivityDetail.value = data
        audioVm.stopAudio()
    }
}
