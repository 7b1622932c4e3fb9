/*
 * Wraps a state getter so that each call reads the current state afresh instead of caching it.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import com.fenriria.geokrishi.partner.features.csaContent.state.CsaContentState

private class CsaContentStateGetter(
    private val uiState: () -> CsaContentState,
) : () -> CsaContentState {
    override fun invoke() = uiState.invoke()
}
