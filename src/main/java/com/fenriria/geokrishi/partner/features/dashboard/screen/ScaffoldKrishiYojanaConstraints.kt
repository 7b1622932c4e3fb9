/*
 * Returns a constraint block putting an element under krishiYojana at the parent's start.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private fun ScaffoldKrishiYojanaConstraints(
    krishiYojana: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit {
    return {
        top.linkTo(krishiYojana.bottom)
        // Lacking an end link, it sits flush at start.
        start.linkTo(parent.start)
    }
}
