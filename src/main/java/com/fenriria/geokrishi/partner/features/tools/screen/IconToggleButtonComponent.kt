/*
 * Draws one choice as a toggle button holding its icon and a white label side by side. The checked
 * state is read from isSelected on every recomposition, and taps only report through onClick, so
 * the caller owns which item is selected.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.utils.CustomFontSize

/**
 * A radio-like choice: the painter shows whether it is selected, and a tap runs onClick.
 */
@Composable
fun IconToggleButtonComponent(
    name: String,
    painter: Painter,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The new checked value is dropped, so tapping an already selected item still calls onClick,
    // and nothing changes until the caller flips isSelected.
    IconToggleButton(
        checked = isSelected,
        onCheckedChange = { onClick() }
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Color.Unspecified keeps the painter's own colours instead of the button's content
            // tint.
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            HeadingTextCompo(
                text = name,
                fontSize = CustomFontSize.smallFontSize(true),
                color = Color.White
            )
        }
    }
}
