/*
 * Shows the app's launcher icon as a brand logo, centered horizontally at the top of a column and
 * stretched to the given size (300 by 150 dp by default). A coroutine started on entering
 * composition runs an endless 0 to 360 degree animation and mirrors its value into remembered
 * state.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.R

@Composable
fun BrandLogoCompo(logoWidth: Dp=300.dp, logoHeight:Dp = 150.dp) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        val initialRotation = 0f
        val rotation = remember { mutableStateOf(initialRotation) }
        // Seeded from the state's starting value, 0, and remembered so recomposition keeps the
        // same animation.
        val animatedRotation = remember { Animatable(rotation.value) }

        // Spins one full turn forever, copying each frame's value back into the state
        LaunchedEffect(true) {
            // The target is read once, 0 + 360 = 360; each turn takes 20000 ms, and Restart jumps
            // back to 0 instead of reversing.
            animatedRotation.animateTo(
                targetValue = rotation.value + 360f,
                animationSpec = infiniteRepeatable(
                    tween(20000, easing = FastOutSlowInEasing),
                    RepeatMode.Restart
                )
            ) {
                rotation.value = this.value
            }
        }

        // FillBounds ignores the icon's aspect ratio, so any image not shaped 2:1 is distorted in
        // the default box.
        Image(
            painter = painterResource(id = R.mipmap.ic_launcher), contentDescription = "logo",
            modifier = Modifier
                .size(logoWidth, logoHeight),
            contentScale = ContentScale.FillBounds
        )
    }
}
