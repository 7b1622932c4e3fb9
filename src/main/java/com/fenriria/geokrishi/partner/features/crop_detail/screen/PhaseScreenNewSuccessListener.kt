/*
 * Clears the shared image-loading flag once an image loads successfully, matching the error
 * listener, so the loading state ends either way.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

private class PhaseScreenNewSuccessListener(
    private val isImageLoader: MutableState<Boolean>
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        // The success result is ignored; only the flag changes.
        isImageLoader.value = false
    }
}
