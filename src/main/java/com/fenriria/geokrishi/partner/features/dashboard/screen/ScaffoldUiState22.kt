package com.fenriria.geokrishi.partner.features.dashboard.screen

import com.fenriria.geokrishi.partner.features.dashboard.state.DashBoardState

// Reads the dashboard state only when the returned lambda is invoked.
private fun ScaffoldUiState22(
    uiState: () -> DashBoardState,
): () -> DashBoardState {
    // uiState is read again on every call, never cached.
    return {
        uiState()
    }
}
