/*
 * Draws one bordered text cell of a table row, sized by weight. Being a RowScope extension, it can
 * only be called inside a Row, where each cell's weight sets its share of the row width against
 * its sibling cells.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.fenriria.geokrishi.partner.ui.theme.LightGrey as lightGrey
import com.fenriria.geokrishi.partner.utils.CustomFontSize

/**
 * Text longer than maxLines (default 1) is cut with an ellipsis instead of growing the cell.
 */
@Composable
fun RowScope.TableCell(
    text: String,
    weight: Float,
    color: Color = Color.Black,
    fontSize: TextUnit = CustomFontSize.smallFontSize,
    maxLines: Int = 1,
    borderColor: Color = lightGrey
) {
    // Order matters: the border is drawn before padding, so the 8dp padding sits inside the 0.3dp
    // border. For example, sibling cells weighted 1f and 2f take one third and two thirds of the
    // row width.
    val modifier =
        Modifier
            .border(0.3.dp, borderColor)
            .weight(weight)
            .padding(8.dp)

    Text(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
        )
}
