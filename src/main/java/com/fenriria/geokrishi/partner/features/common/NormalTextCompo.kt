/*
 * Wraps Compose's Text for plain body text, defaulting to black, start-aligned and
 * CustomFontSize.smallFontSize(); callers can override each default and the modifier, and the
 * default size is computed again on every call that omits it.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import com.fenriria.geokrishi.partner.utils.CustomFontSize

@Composable
fun NormalTextCompo(title: String, modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Start, color: Color = Color.Black, fontSize: TextUnit = CustomFontSize.smallFontSize()) {
    Text(
        title,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        textAlign = textAlign
    )
}
