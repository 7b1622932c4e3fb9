/*
 * Returns a constraint block placing an element under palikaProfile, horizontally between video's
 * end and menuItem's start edges, with no bottom link.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private fun ScaffoldMenuItemConstraints(
    palikaProfile: ConstrainedLayoutReference,
    video: ConstrainedLayoutReference,
    menuItem: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit {
    return {
        top.linkTo(palikaProfile.bottom)
        start.linkTo(video.end)
        end.linkTo(menuItem.start)
    }
}
