/*
 * Renders a clickable card that stacks an image above a centred title, and picks the card colour,
 * title colour and title size from two selection flags. A tap anywhere on the column passes the
 * caller's index back through action, so one lambda can serve a whole list of these cards. An
 * optional progress indicator shares a fixed-size box with the image so it can overlay it.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.ui.theme.DarkParrotGreen
import com.fenriria.geokrishi.partner.ui.theme.MediumDeepDarkGreen
import com.fenriria.geokrishi.partner.ui.theme.secondary as Secondary
import com.fenriria.geokrishi.partner.utils.CustomFontSize

/**
 * Callers that omit index receive -1 in action. The color parameter tints only the image
 * background, not the card.
 */
@Composable
fun CardWithImageText(
    image: Painter,
    title: String,
    imageSize: Dp,
    fontSize: TextUnit,
    action: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
    color: Color = Color.Transparent,
    isSelected: Boolean = false,
    isTitleSelected: Boolean = false,
    index: Int = -1,
    contentScale: ContentScale = ContentScale.None,
    imageShape: RoundedCornerShape = CircleShape,
    padding: Dp = 0.dp,
    maxLines: Int = 1,
    isImageLoader: Boolean = false,
    isExpanded: Boolean = true,
    colorFilter: ColorFilter? = null,
    fontIncreaseOnSelect: Boolean = false
) {
    Card(
        modifier = modifier,
    ) {
        // Background rule: isSelected alone gives Secondary, isSelected with isTitleSelected gives
        // MediumDeepDarkGreen, and every other case gives DarkParrotGreen, including
        // isTitleSelected without isSelected. The clickable area covers the whole filled column.
        Column(modifier = Modifier
            .background(color = if(isSelected&& !isTitleSelected) Secondary else if(isSelected &&isTitleSelected) MediumDeepDarkGreen else DarkParrotGreen)
            .fillMaxSize()
            .clickable { action(index) }, verticalArrangement = Arrangement.SpaceEvenly, horizontalAlignment = Alignment.CenterHorizontally) {

            Box(modifier = Modifier.size(imageSize)){
                // Padding is applied before clip. With an imageSize of 48.dp and a padding of
                // 8.dp, that leaves a 32.dp clipped shape, and the background colour fills only
                // that shape.
                Image(
                    painter = image,
                    contentDescription = null,
                    modifier = Modifier
                        .size(imageSize)
                        .padding(padding)
                        .clip(imageShape)
                        .background(color),
                    contentScale = contentScale,
                    colorFilter = colorFilter

                )
                // Placed after the Image inside the same Box, so when shown it draws on top of the
                // image.
                ShowProgressBar(show = isImageLoader, true)

            }
            Spacer(modifier = Modifier.height(3.dp))
            // Title colour follows the same two-flag rule: white only when isSelected and
            // isTitleSelected are both true, which matches the darker MediumDeepDarkGreen
            // background, and black otherwise.
            HeadingTextCompo(
                title,
                // Selected titles switch to the extra large size unless growing on select is requested
                fontSize = if(isSelected &&isTitleSelected && !fontIncreaseOnSelect) CustomFontSize.extraLargeFontSize(isExpanded) else fontSize,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                align = TextAlign.Center,
                color = if(isSelected &&isTitleSelected) Color.White else Color.Black,
                maxLines = maxLines
            )
        }
    }
}
