package com.fenriria.geokrishi.partner.features.dashboard.screen

import com.fenriria.geokrishi.partner.features.dashboard.state.DashBoardState

// Reads the dashboard state only when the returned lambda is invoked.
private fun ScaffoldUiState4(
    uiState: () -> DashBoardState,
): () -> DashBoardState {
    // uiState runs only when the returned lambda is called.
    return {
        uiState()
    }
}
