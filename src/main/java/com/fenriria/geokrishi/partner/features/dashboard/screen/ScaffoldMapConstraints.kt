/*
 * Returns a constraint block placing an element between weather's bottom and the parent's bottom,
 * and between map's end and the parent's end.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private fun ScaffoldMapConstraints(
    weather: ConstrainedLayoutReference,
    map: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit {
    return {
        top.linkTo(weather.bottom)
        start.linkTo(map.end)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end)
    }
}
