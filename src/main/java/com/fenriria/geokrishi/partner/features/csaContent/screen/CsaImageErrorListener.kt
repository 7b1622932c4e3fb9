/*
 * On a failed image load, clears the flag, so the card stops waiting for the image.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal fun CsaImageErrorListener(isImageLoader: MutableState<Boolean>) = { it: AsyncImagePainter.State.Error -> isImageLoader.value = false }
