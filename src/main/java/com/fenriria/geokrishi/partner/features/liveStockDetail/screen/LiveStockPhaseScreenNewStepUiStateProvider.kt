/*
 * Calls uiState again on every invoke, so callers get the current LiveStockState rather than a
 * stored one.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import com.fenriria.geokrishi.partner.features.liveStockDetail.state.LiveStockState

private class LiveStockPhaseScreenNewStepUiStateProvider(private val uiState: () -> LiveStockState) :
    () -> LiveStockState {
    override fun invoke(): LiveStockState {
        return uiState()
    }
}
