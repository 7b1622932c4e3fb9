/*
 * Draws the OK button label in white semibold text at the theme's button font size, styled the
 * same way as the cancel label.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

class DialogMessageOkText (val btnOkTitle: String){

    /**
     * The RowScope receiver restricts calls to Row content, so callers must invoke this with that
     * scope in context.
     */
    @Composable
    operator fun RowScope.invoke()
    {

        Text(
            text = btnOkTitle,
            color = Color.White,
            fontSize = MaterialTheme.typography.button.fontSize,
            fontWeight = FontWeight.SemiBold)

    }
}
