/*
 * Coil success callback: once the image loads, it sets the shared isImageLoader flag to false, the
 * same as on error.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class StepImageSuccessListener(
    private val isImageLoader: MutableState<Boolean>
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        isImageLoader.value = false
    }
}
