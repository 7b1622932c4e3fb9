package com.fenriria.geokrishi.partner.features.farmerLocation.screen

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

/**
 * Draws an upward-pointing triangle filling the size; for 100x50 the points are (50,0), (99,49),
 * (-1,49).
 */
val triangleDraw: Path.(size: Size, layoutDirection: LayoutDirection) -> Unit = {
    size: Size, layoutDirection: LayoutDirection ->
    moveTo(size.width / 2f, 0f)
    lineTo(size.width - 1f, size.height - 1f)
    relativeLineTo(-size.width, 0f)
}
