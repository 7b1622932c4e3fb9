/*
 * Shows the brand logo at the top of a full-width column, centred horizontally, with a default
 * size of 300 by 100 dp that callers can override.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

@Composable
fun LogoCompo(
    navHostController: NavHostController,
    logoWidth: Dp = 300.dp, logoHeight: Dp = 100.dp
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Width and height pass straight through, so any override sets the logo's drawn size.
        BrandLogoCompo(logoWidth, logoHeight)
    }
}
