/*
 * ConstraintLayout rule that pins an element's top to the parent top and links its start and end
 * to the parent edges, centring it horizontally.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import androidx.constraintlayout.compose.ConstrainScope

data object LiveStockPhaseScreenNewFirstConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(constrain.parent.top)
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
    }
}
