/*
 * Draws the app logo drawable, centred within whatever size and placement the caller's modifier
 * gives it.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fenriria.geokrishi.partner.R

@Composable
fun AppLogo(modifier: Modifier = Modifier) {
    // A null content description makes accessibility services treat the logo as decorative and
    // skip it.
    Image(painter = painterResource(id = R.drawable.app_logo_adbl), contentDescription = null,
        modifier = modifier, alignment = Alignment.Center)
}
