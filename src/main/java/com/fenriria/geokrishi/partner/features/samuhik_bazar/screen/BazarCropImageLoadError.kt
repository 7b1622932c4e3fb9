/*
 * Coil error callback for a crop image: it sets the shared loading flag to false, so the card
 * stops getting isImageLoader true after a failed load.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class BazarCropImageLoadError(
    private val isImageLoader: MutableState<Boolean>,
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(state: AsyncImagePainter.State.Error) {
        isImageLoader.value = false
    }
}
