/*
 * Returns a constraint block placing an element under heading, horizontally between kishan's end
 * and palikaProfile's start edges.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private fun ScaffoldKishanPalikaConstraints(
    heading: ConstrainedLayoutReference,
    kishan: ConstrainedLayoutReference,
    palikaProfile: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit {
    return {
        // Only the top edge is anchored vertically.
        top.linkTo(heading.bottom)
        start.linkTo(kishan.end)
        end.linkTo(palikaProfile.start)
    }
}
