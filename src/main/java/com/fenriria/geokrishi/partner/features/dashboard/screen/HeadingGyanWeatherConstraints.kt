/*
 * Positions a ConstraintLayout child below the heading and between the gyan and weather
 * references. Because it is a (ConstrainScope) -> Unit, an instance can be passed straight to
 * constrainAs.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class HeadingGyanWeatherConstraints(
    private val heading: ConstrainedLayoutReference,
    private val gyan: ConstrainedLayoutReference,
    private val weather: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(heading.bottom)
        scope.start.linkTo(gyan.end)
        scope.end.linkTo(weather.start)
    }

}
