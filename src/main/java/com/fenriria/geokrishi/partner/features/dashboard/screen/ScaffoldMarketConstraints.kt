/*
 * Public builder of a constraint block placing an element under weather, horizontally between
 * tools' end and market's start edges; no bottom link is set.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun ScaffoldMarketConstraints(
    weather: ConstrainedLayoutReference,
    tools: ConstrainedLayoutReference,
    market: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit {
    return {
        top.linkTo(weather.bottom)
        start.linkTo(tools.end)
        end.linkTo(market.start)
    }
}
