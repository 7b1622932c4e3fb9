/*
 * A ConstraintLayout constraint block that puts the element directly below the given phase detail
 * reference and stretches it between the parent's start and end edges.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PhaseDetailConstraints(
    private val phaseDetailView: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(phaseDetailView.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
