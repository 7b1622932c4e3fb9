/*
 * On a successful image load, clears the same flag that the error listener clears, so either
 * outcome ends loading.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

internal fun CsaImageSuccessListener(isImageLoader: MutableState<Boolean>) = { it: AsyncImagePainter.State.Success -> isImageLoader.value = false }
