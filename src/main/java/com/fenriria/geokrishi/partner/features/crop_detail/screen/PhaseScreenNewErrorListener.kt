/*
 * Clears the shared image-loading flag when an image request fails, so a loading indicator bound
 * to it can stop.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

private class PhaseScreenNewErrorListener(
    private val isImageLoader: MutableState<Boolean>
) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        // The error details are ignored; only the flag changes.
        isImageLoader.value = false
    }
}
