/*
 * Returns a constraint block placing an element under heading, horizontally between samuhikBazar's
 * end and the parent's end edges; its bottom is left free.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private fun ScaffoldSamuhikBazarConstraints(
    heading: ConstrainedLayoutReference,
    samuhikBazar: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit {
    return {
        top.linkTo(heading.bottom)
        start.linkTo(samuhikBazar.end)
        end.linkTo(parent.end)
    }
}
