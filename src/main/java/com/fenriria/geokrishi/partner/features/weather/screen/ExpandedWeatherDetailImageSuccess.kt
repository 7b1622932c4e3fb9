/*
 * Success callback for an async image load that writes 100 dp into the shared size state, so any
 * composable reading that state redraws at the new size.
 */
package com.fenriria.geokrishi.partner.features.weather.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImagePainter

internal class ExpandedWeatherDetailImageSuccess(private val imageSize: MutableState<Dp>) :
    Function1<AsyncImagePainter.State.Success, Unit> {
    override fun invoke(state: AsyncImagePainter.State.Success) {
        imageSize.value = 100.dp
    }
}
