/*
 * Composable icon button whose click flips the shared visibility flag and whose content is the
 * matching icon. Both use the same state object, so the icon follows each click.
 */
package com.fenriria.geokrishi.partner.features.login.screen

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class PasswordVisibilityToggle(private val passwordVisibility: MutableState<Boolean>) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // remember keyed on the state keeps one toggle instance across recompositions.
        IconButton(onClick = remember(passwordVisibility) { TogglePasswordVisibility(passwordVisibility) },
            content = PasswordVisibilityIcon(passwordVisibility))
    }

}
