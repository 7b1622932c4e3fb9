/*
 * Builds a Coil success callback that sets the shared isImageLoader flag to false once the image
 * has loaded.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

private fun ImageLoadSuccessListener(isImageLoader: MutableState<Boolean>): (AsyncImagePainter.State.Success) -> Unit {
    return {
        isImageLoader.value = false
    }
}
