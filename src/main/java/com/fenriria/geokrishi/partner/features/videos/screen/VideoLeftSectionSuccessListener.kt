/*
 * Coil success callback that clears the shared isImageLoader flag once the category image has
 * loaded.
 */
package com.fenriria.geokrishi.partner.features.videos.screen

import androidx.compose.runtime.MutableState

import coil.compose.AsyncImagePainter

internal class VideoLeftSectionSuccessListener(private val isImageLoader: MutableState<Boolean>) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(it: AsyncImagePainter.State.Success) {
        isImageLoader.value = false
    }
}
