/*
 * Builds a Coil error callback that sets the shared isImageLoader flag to false when an image load
 * fails.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

private fun ImageLoadErrorListener(isImageLoader: MutableState<Boolean>): (AsyncImagePainter.State.Error) -> Unit {
    return {
        isImageLoader.value = false
    }
}
