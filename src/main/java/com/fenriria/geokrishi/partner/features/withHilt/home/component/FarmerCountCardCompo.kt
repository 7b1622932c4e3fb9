/*
 * Renders a tappable card with a cropped image at the top, then a large centered title and a
 * smaller subtitle, all on a dark green background. The caller chooses the card's modifier, the
 * image size and the subtitle font size, while the title size is fixed. A tap anywhere on the
 * card's content runs action.
 */
package com.fenriria.geokrishi.partner.features.withHilt.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.Image
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.ui.theme.DarkParrotGreen
import com.fenriria.geokrishi.partner.ui.theme.LightGreen

@Composable
fun CardImage(
    image: Painter,
    title: String,
    subTitle: String,
    imageSize: Dp,
    fontSize: TextUnit,
    action: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only this Card receives the caller's modifier, so it sets the card's size. The inner Column
    // fills that size, which makes the whole card area clickable.
    Card(
        modifier = modifier
    ) {
        // CONTENT
        Column(
            modifier = Modifier
                .background(DarkParrotGreen)
                .fillMaxSize()
                .clickable { action() },
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription leaves the image without a label for screen readers. Crop
            // scales the image to fill the imageSize square and clips any overflow.
            Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier.size(imageSize),
                contentScale = ContentScale.Crop
            )

            // Title
            Spacer(modifier = Modifier.height(3.dp))
            // The three direct children of the outer Column are the image, the spacer and this
            // group. SpaceEvenly spreads the leftover height across the four gaps around those
            // three, so the title and subtitle stay together.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,

                ) {
                // The title is always 40.sp. The fontSize parameter sizes only the subtitle.
                HeadingTextCompo(
                    text = title,
                    fontSize = 40.sp,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.dp),
                    align = TextAlign.Center,
                    color = LightGreen
                )
                Spacer(modifier = Modifier.height(3.dp))
                // No color is passed here, so the subtitle uses HeadingTextCompo's default color,
                // not LightGreen.
                HeadingTextCompo(
                    text = subTitle,
                    fontSize = fontSize,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.dp),
                    align = TextAlign.Center
                )
            }
        }
    }
}
