/*
 * Coil success callback for a crop image: it sets the shared loading flag to false, so the card
 * gets isImageLoader false once the image has arrived.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class BazarCropImageLoadSuccess(
    private val isImageLoader: MutableState<Boolean>,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(state: AsyncImagePainter.State.Success) {
        isImageLoader.value = false
    }
}
