/*
 * Wraps a LiveStockState supplier; each call asks the supplier again, so the current state is
 * read.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import com.fenriria.geokrishi.partner.features.liveStockDetail.state.LiveStockState

private class ScaffoldStateGetterFirst(
    private val uiState: () -> LiveStockState
) : () -> LiveStockState {
    override fun invoke(): LiveStockState = uiState()
}
