/*
 * Function object returning whatever uiState yields on each call, so no ToolsState is stored here.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import com.fenriria.geokrishi.partner.features.tools.state.ToolsState

internal class ElementSelectionUiStateProvider11(
    private val uiState: () -> ToolsState,
) : () -> ToolsState {
    override fun invoke(): ToolsState {
        return uiState()
    }
}
