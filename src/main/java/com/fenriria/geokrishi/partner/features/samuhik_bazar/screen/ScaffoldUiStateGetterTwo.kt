/*
 * Supplies a SamuhikBazarState by passing each call to the given getter, keeping no state of its
 * own.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

import com.fenriria.geokrishi.partner.features.samuhik_bazar.state.SamuhikBazarState

class ScaffoldUiStateGetterTwo(private val uiState: () -> SamuhikBazarState) :
    () -> SamuhikBazarState {
    override fun invoke() = uiState()
}
