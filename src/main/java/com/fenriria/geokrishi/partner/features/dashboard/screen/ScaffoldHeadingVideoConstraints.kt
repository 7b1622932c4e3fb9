/*
 * Returns a constraint block placing an element under heading, horizontally between the parent's
 * start and video's start edges.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private fun ScaffoldHeadingVideoConstraints(
    heading: ConstrainedLayoutReference,
    video: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit {
    return {
        top.linkTo(heading.bottom)
        // parent means the enclosing ConstraintLayout.
        start.linkTo(parent.start)
        end.linkTo(video.start)
    }
}
