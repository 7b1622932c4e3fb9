/*
 * Delegates each invoke call to the uiState function it wraps, so the CsaContentState it returns
 * is never stored here.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import com.fenriria.geokrishi.partner.features.csaContent.state.CsaContentState

private class ScaffoldScreenUiStateProvider2(
  private val uiState: () -> CsaContentState
) : () -> CsaContentState {
  override fun invoke(): CsaContentState = uiState()
}
