/*
 * Returns whatever the wrapped getter yields, calling it again on every invoke, so no result is
 * cached.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

import com.fenriria.geokrishi.partner.features.samuhik_bazar.state.SamuhikBazarState

class ScaffoldUiStateGetterOne(private val uiState: () -> SamuhikBazarState) :
    () -> SamuhikBazarState {
    override fun invoke() = uiState()
}
