package com.fenriria.geokrishi.partner.features.dashboard.screen

import com.fenriria.geokrishi.partner.features.dashboard.state.DashBoardState

// Reads the dashboard state only when the returned lambda is invoked.
private fun ScaffoldUiState24(
    uiState: () -> DashBoardState,
): () -> DashBoardState {
    // The state is fetched each time the returned lambda is called.
    return {
        uiState()
    }
}
