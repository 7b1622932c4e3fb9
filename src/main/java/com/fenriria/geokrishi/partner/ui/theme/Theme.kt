/*
 * Wraps composable content in MaterialTheme, choosing the dark or light palette from the darkTheme
 * flag and applying the shared typography and shapes from the other theme files.
 */
package com.fenriria.geokrishi.partner.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Both palettes set background to primary, so the background looks the same in either mode.
 * Colours not set here keep the darkColors defaults.
 */
private val DarkColorPalette = darkColors(
        primary = onPrimary,
        secondary = secondary,
        background = primary
)

private val LightColorPalette = lightColors(
        primary = primary,
        secondary = secondary,
        background = primary
)

@Composable
fun GeoKrishiTheme(darkTheme: Boolean = isSystemInDarkTheme(),
                   content: @Composable () -> Unit) {
    // darkTheme defaults to the system setting, so a caller can force either palette.
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
            colors = colors,
            typography = typography,
            shapes = shapes,
            content = content
    )
}
