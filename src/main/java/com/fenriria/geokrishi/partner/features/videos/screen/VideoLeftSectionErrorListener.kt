/*
 * Coil error callback that sets the shared isImageLoader flag to false, so a failed load clears
 * the flag just as a success does.
 */
package com.fenriria.geokrishi.partner.features.videos.screen

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

internal class VideoLeftSectionErrorListener(private val isImageLoader: MutableState<Boolean>) : (AsyncImagePainter.State.Error) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Error) {
        isImageLoader.value = false
    }
}
