/*
 * Draws one pill-shaped button centred in a full-width row, with a heading-style label, and runs
 * the caller's callback on each click.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.utils.CustomFontSize

/**
 * isExpanded only picks the label's font size through CustomFontSize; color is passed to the label
 * text, not to the button background.
 */
@Composable
fun ButtonCompo(isExpanded: Boolean, title: String, color: Color = Color.White, function:() -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The button takes half the row's width and is 50 dp tall; a 50 dp corner radius is more
        // than half that height, so both ends round fully.
        Button(
            onClick = { function() },
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .height(50.dp),
            shape = RoundedCornerShape(50.dp),
        ) {
            // The label gets the bare Modifier, so it adds no padding or size of its own.
            HeadingTextCompo(title, CustomFontSize.mediumFontSize(isExpanded), Modifier, color = color)
        }
    }
}
