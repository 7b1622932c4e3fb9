/*
 * Focus callback that empties both width and length in the current ToolsState whenever its field
 * gains focus; losing focus changes nothing.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.ui.focus.FocusState
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState

class ClearWidthAndLengthOnFocus(private val uiState: () -> ToolsState) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            uiState().width.value = ""
            uiState().length.value = ""
        }
    }
}
