/*
 * Coil error callback: when the image request fails, it sets the shared isImageLoader flag to
 * false.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class StepImageErrorListener(
    private val isImageLoader: MutableState<Boolean>
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        isImageLoader.value = false
    }
}
