/*
 * Public builder of a constraint block placing an element under kishan, horizontally between the
 * parent's start and video's start edges.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun ScaffoldKishanVideoConstraints(
    kishan: ConstrainedLayoutReference,
    video: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit {
    return {
        top.linkTo(kishan.bottom)
        start.linkTo(parent.start)
        end.linkTo(video.start)
    }
}
