package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.runtime.DisposableEffectResult

import com.fenriria.geokrishi.partner.features.tools.state.ToolsState

class AreaInputFormDisposable(private val uiState: () -> ToolsState) : DisposableEffectResult {
    // Clears the selected technology and the area inputs when the form leaves composition.
    override fun dispose() {
        // -1 is never a position in technologyList, so no technology shows as selected.
        uiState().selectedFishCultureTechnologyIndex.value = -1
        // Empty strings reset the length, width and computed area fields together.
        uiState().length.value = ""
        uiState().width.value = ""
        uiState().areaFromLengthAndWidth.value = ""
    }
}
