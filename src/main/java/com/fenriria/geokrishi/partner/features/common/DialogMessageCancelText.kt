/*
 * Draws the cancel button label as white semibold text, with its size taken from the theme's
 * button typography.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

class DialogMessageCancelText(val btnCancelTitle: String) {
    /**
     * Because this is declared as a RowScope extension, it can be invoked only inside Row content,
     * such as a button's content lambda.
     */
    @Composable
    operator fun RowScope.invoke()
    {
        Text(
            text = btnCancelTitle,
            color = Color.White,
            fontSize = MaterialTheme.typography.button.fontSize,
            fontWeight = FontWeight.SemiBold
        )

    }
}
