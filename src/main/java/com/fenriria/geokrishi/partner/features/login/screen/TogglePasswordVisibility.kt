/*
 * Callback that inverts the shared visibility flag on each call, so two calls restore the starting
 * value.
 */
package com.fenriria.geokrishi.partner.features.login.screen

import androidx.compose.runtime.MutableState

class TogglePasswordVisibility(private val passwordVisibility: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        passwordVisibility.value = passwordVisibility.value.not()
    }

}
