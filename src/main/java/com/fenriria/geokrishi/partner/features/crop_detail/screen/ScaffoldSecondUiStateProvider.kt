/*
 * Wraps a state supplier. Each call runs uiState again, so callers get whatever CropDetailState it
 * returns at that moment.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import com.fenriria.geokrishi.partner.features.crop_detail.state.CropDetailState

internal class ScaffoldSecondUiStateProvider(
  private val uiState: () -> CropDetailState,
) : () -> CropDetailState {

  override fun invoke(): CropDetailState = uiState()
}
