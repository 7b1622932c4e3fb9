/*
 * Wraps a ToolsState getter as a () -> ToolsState that calls it on every invoke without caching.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import com.fenriria.geokrishi.partner.features.tools.state.ToolsState

class GovJtaFertilizerUiState(
  private val uiState: () -> ToolsState,
) : () -> ToolsState {
  override fun invoke(): ToolsState = uiState()
}
