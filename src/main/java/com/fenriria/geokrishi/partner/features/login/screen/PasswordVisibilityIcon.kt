/*
 * Composable icon that mirrors the shared visibility flag. It shows the open-eye image when the
 * flag is true and the crossed-out image when it is false, tinted LightGreen.
 */
package com.fenriria.geokrishi.partner.features.login.screen

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.fenriria.geokrishi.partner.ui.theme.LightGreen

class PasswordVisibilityIcon(private val passwordVisibility: MutableState<Boolean>) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading the flag's value here subscribes this composable, so a toggle redraws the icon.
        Icon(
            imageVector = if (passwordVisibility.value) Icons.Default.Visibility else Icons.Default.VisibilityOff,
            contentDescription = "visibility", tint = LightGreen
        )
    }

}
