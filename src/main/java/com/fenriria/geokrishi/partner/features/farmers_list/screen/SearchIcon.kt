/*
 * Supplies a reusable composable lambda that draws the Material search icon tinted white, so it
 * can be passed into any slot expecting an icon.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val searchIcon: (@Composable () -> Unit) = {
    Icon(
        imageVector = Icons.Default.Search,
        contentDescription = "Email icon",
        tint = Color.White
    )
}
