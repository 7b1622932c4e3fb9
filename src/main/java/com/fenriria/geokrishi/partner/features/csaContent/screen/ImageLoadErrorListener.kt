/*
 * When an image fails to load, clears the loading flag so the card stops showing its loader. The
 * error details are ignored.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class ImageLoadErrorListener(
    private val isImageLoader: MutableState<Boolean>,
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        isImageLoader.value = false
    }
}
