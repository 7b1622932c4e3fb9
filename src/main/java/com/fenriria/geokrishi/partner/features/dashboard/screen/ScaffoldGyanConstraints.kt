/*
 * Returns a constraint block placing an element under gyan, horizontally between kishan's end and
 * krishiYojana's start.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private fun ScaffoldGyanConstraints(
    gyan: ConstrainedLayoutReference,
    kishan: ConstrainedLayoutReference,
    krishiYojana: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit {
    // Links apply only when a ConstrainScope invokes this.
    return {
        top.linkTo(gyan.bottom)
        start.linkTo(kishan.end)
        end.linkTo(krishiYojana.start)
    }
}
