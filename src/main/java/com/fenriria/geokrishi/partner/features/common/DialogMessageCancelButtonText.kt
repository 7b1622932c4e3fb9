/*
 * Holds a cancel label and draws it as white, semibold text sized from the theme's button
 * typography.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal class DialogMessageCancelButtonText(
    private val btnCancelTitle: String
) {

    /**
     * As an operator extension on RowScope, an instance is callable like a function only inside a
     * row receiver, such as a button's content.
     */
    @Composable
    operator fun RowScope.invoke() {
        androidx.compose.material.Text(
            text = btnCancelTitle,
            color = Color.White,
            fontSize = MaterialTheme.typography.button.fontSize,
            fontWeight = FontWeight.SemiBold
        )
    }
}
