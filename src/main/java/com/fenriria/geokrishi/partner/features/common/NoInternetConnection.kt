/*
 * Shows a full-screen message: the theme background with a medium green layer drawn over it,
 * padded by 16 dp, and the title centered both ways as a white heading.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.fenriria.geokrishi.partner.ui.theme.MediumGreen as mediumGreen
import com.fenriria.geokrishi.partner.utils.CustomFontSize

@Composable
fun ShowMessageBox(title: String) {


    // Padding comes after both backgrounds, so the color reaches the screen edges and only the
    // content is inset by 16 dp.
    Box(
        modifier = Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxSize()
            .background(mediumGreen)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The column fills the padded box, so the box's TopStart alignment has no visible effect
        // and centering comes from the column.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,

            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            HeadingTextCompo(text = title, color = Color.White, fontSize = CustomFontSize.extraMediumFontSize(true))
        }
    }
}
