package com.fenriria.geokrishi.partner.features.tools.screen

import com.fenriria.geokrishi.partner.features.tools.state.ToolsState

internal class PhValueChangeHandler(private val uiState: () -> ToolsState): (String) -> Unit {
    override fun invoke(it: String) {
        // Stores the raw text; nothing here checks that it is a number.
        uiState().phValue.value = it

        // Reset the pH value error to empty string
        uiState().phValueError.value = ""
    }
}
