/*
 * When an image loads successfully, clears the loading flag so the card shows the image instead of
 * the loader. The success state is ignored.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal class ImageLoadSuccessListener(
    private val isImageLoader: MutableState<Boolean>,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        isImageLoader.value = false
    }
}
