/*
 * Coil error callback that clears a shared loading flag, so a card stops showing its loader even
 * when its image fails.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

/**
 * Image error callback
 */
class CropListImageError(
    private val isImageLoader: MutableState<Boolean>
) : Function1<AsyncImagePainter.State.Error, Unit> {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        isImageLoader.value = false
    }
}
