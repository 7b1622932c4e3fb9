package com.fenriria.geokrishi.partner.features.dashboard.screen

import com.fenriria.geokrishi.partner.features.dashboard.state.DashBoardState

// Reads the dashboard state only when the returned lambda is invoked.
private fun ScaffoldUiState12(
    uiState: () -> DashBoardState,
): () -> DashBoardState {
    // Each call to the returned lambda calls uiState again, so it yields the current state, not a
    // captured copy.
    return {
        uiState()
    }
}
