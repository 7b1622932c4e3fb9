/*
 * Wraps a state supplier as a function object, and each invoke calls it again to return the
 * current state.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import com.fenriria.geokrishi.partner.features.crop_detail.state.CropDetailState

class CropStateProvider(private val uiState: () -> CropDetailState) :()-> CropDetailState{
    override fun invoke(): CropDetailState {
        return uiState()
    }

}
