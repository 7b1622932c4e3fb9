/*
 * Draws a small filled triangle in Compose. triangleDraw builds the outline path, and GenericShape
 * calls it with the size of the box it shapes. Triangle gives that box a fixed size and paints its
 * background in the shape.
 */
package com.fenriria.geokrishi.partner.features.farmerLocation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * The path starts at the top centre, goes to the bottom-right corner inset by one pixel, then back
 * across the full width. For a 24 by 12 pixel box that is (12,0), (23,11), (-1,11). Filling the
 * path closes it to the apex.
 */
val triangleDraw: Path.(size: Size, layoutDirection: LayoutDirection) -> Unit = {
    size: Size, layoutDirection: LayoutDirection ->
    moveTo(size.width / 2f, 0f)
    lineTo(size.width - 1f, size.height - 1f)
    relativeLineTo(-size.width, 0f)
}

/**
 * A triangle of the given colour, pointing up: the tail of a map info window.
 */
@Composable
fun Triangle(color: Color) {
    // The fixed 24 by 12 dp size becomes the size that GenericShape passes to triangleDraw.
    Box(
        modifier = Modifier
            .size(width = 24.dp, height = 12.dp)
            .background(color, GenericShape(triangleDraw))
    )
}
