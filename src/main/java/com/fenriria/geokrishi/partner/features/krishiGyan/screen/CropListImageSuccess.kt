/*
 * Coil success callback that clears a shared loading flag once the image has loaded, so the card
 * stops showing its loader.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Image success callback
 */
class CropListImageSuccess(
    private val isImageLoader: MutableState<Boolean>
) : Function1<AsyncImagePainter.State.Success, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        isImageLoader.value = false
    }
}
