/*
 * Constraint block that pins a composable to its parent's top edge and both horizontal edges,
 * leaving its bottom unconstrained.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import androidx.constraintlayout.compose.ConstrainScope

internal object StepConstraints : (ConstrainScope) -> Unit {

  override fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(scope.parent.top)
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
  }
}
