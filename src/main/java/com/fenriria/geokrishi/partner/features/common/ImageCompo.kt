/*
 * Draws a Painter as a decorative image, cropped to fill its bounds and centred by default.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

@Composable
fun ImageCompo(painter: Painter, modifier:Modifier=Modifier,contentScale:ContentScale=ContentScale.Crop,alignment: Alignment = Alignment.Center) {
    // A null contentDescription makes accessibility services skip this image.
    Image(painter=painter,
        contentDescription = null,
        modifier=modifier ,
        alignment =alignment ,
        contentScale = contentScale
    )
}
