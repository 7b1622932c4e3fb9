/*
 * Delegating GyanState supplier that calls the wrapped function on every invocation and returns
 * its result.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import com.fenriria.geokrishi.partner.features.krishiGyan.state.GyanState

private class ScaffoldScreenUiStateProvider2(private val uiState: () -> GyanState) :
    () -> GyanState {
    override fun invoke(): GyanState = uiState()
}
