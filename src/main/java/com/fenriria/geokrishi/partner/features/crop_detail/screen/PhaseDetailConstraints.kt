/*
 * Constraint block for a Compose ConstraintLayout child that places it directly below
 * phaseDetailView and pins its start and end to the parent's edges.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PhaseDetailConstraints(private val phaseDetailView: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(phaseDetailView.bottom)
        it.start.linkTo(it.parent.start)
        it.end.linkTo(it.parent.end)
    }

}
