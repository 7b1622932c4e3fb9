/*
 * Focus callback that blanks areaFromLengthAndWidth, read fresh through uiState on each call, when
 * focus arrives while length is empty.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.ui.focus.FocusState
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState

class ClearAreaOnLengthFocus(private val uiState: () -> ToolsState) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Both must hold: losing focus, or a length already typed, keeps the area.
        if (uiState().length.value.isEmpty() && focusState.isFocused) {
            uiState().areaFromLengthAndWidth.value = ""
        }
    }
}
