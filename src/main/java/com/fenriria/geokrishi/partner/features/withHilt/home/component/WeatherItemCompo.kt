/*
 * Shows one weather entry as a centred column with the day, an icon and the temperature. Coil
 * loads the icon asynchronously from a URL built from the icon code, and "°C" is added after the
 * temperature. isExpanded picks larger text and icon sizes.
 */
package com.fenriria.geokrishi.partner.features.withHilt.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo

/**
 * Expanded versus compact sizes are 20sp or 14sp for the day, 40dp or 24dp for the icon, and 16sp
 * or 12sp for the temperature. The icon code goes into the path before ".png". A temp of "28"
 * shows as "28°C".
 */
@Composable
fun WeatherItem(
    title: String,
    temp: String?,
    day: String?,
    icon: String?,  // Icon code from the weather API
    isExpanded: Boolean
) {
    // Null day or temp values show as blank text.
    Column(
        modifier = Modifier.padding(5.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Day text
        HeadingTextCompo(
            text = day.orEmpty(),
            fontSize = if (isExpanded) 20.sp else 14.sp,
            modifier = Modifier
        )

        // Weather icon from OpenWeatherMap
        Image(
            painter = rememberAsyncImagePainter("https://openweathermap.org/img/wn/$icon.png"),
            contentDescription = null,
            modifier = Modifier.size(if (isExpanded) 40.dp else 24.dp) // Larger icon when expanded
        )

        // Temperature text
        HeadingTextCompo(
            text = "${temp.orEmpty()}°C",
            fontSize = if (isExpanded) 16.sp else 12.sp,
            modifier = Modifier
        )
    }
}
