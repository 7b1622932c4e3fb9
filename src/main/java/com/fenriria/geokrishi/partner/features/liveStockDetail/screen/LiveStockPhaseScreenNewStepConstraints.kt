/*
 * ConstraintLayout rule that places an element directly below phaseStepItem and links its start
 * and end to the parent, centring it horizontally beneath that reference.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LiveStockPhaseScreenNewStepConstraints(private val phaseStepItem: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(phaseStepItem.bottom)
        constrain.start.linkTo(constrain.parent.start)
        constrain.end.linkTo(constrain.parent.end)
    }
}
