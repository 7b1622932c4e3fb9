/*
 * A function object that returns whatever FarmerListState the wrapped uiState supplier yields on
 * each call.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import com.fenriria.geokrishi.partner.features.farmers_list.state.FarmerListState

class ScaffoldScreenFirstUiState(private val uiState: () -> FarmerListState) : () -> FarmerListState {

    override fun invoke(): FarmerListState {
        return uiState.invoke()
    }
}
