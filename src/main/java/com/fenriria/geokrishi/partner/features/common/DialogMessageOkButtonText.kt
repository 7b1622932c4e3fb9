/*
 * Holds an OK label and draws it as white, semibold text, the same styling as the cancel label.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal class DialogMessageOkButtonText(
    private val btnOkTitle: String
) {
    /**
     * The RowScope receiver limits calls to row content; the font size follows MaterialTheme, so
     * theme changes resize the label.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = btnOkTitle,
            color = Color.White,
            fontSize = MaterialTheme.typography.button.fontSize,
            fontWeight = FontWeight.SemiBold
        )
    }
}
