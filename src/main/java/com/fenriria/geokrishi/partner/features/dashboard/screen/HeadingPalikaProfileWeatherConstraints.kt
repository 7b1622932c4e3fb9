/*
 * Positions a ConstraintLayout child below the heading, with its start linked to the palika
 * profile's end and its end linked to the weather's start. Because it is a (ConstrainScope) ->
 * Unit, an instance can be passed straight to constrainAs.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HeadingPalikaProfileWeatherConstraints(
    private val heading: ConstrainedLayoutReference,
    private val palikaProfile: ConstrainedLayoutReference,
    private val weather: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(heading.bottom)
        scope.start.linkTo(palikaProfile.end)
        scope.end.linkTo(weather.start)
    }
}
