/*
 * Renders the dashboard card for the video collection, with a circular play icon and a localized
 * title, and navigates to the palika video collection screen when tapped.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.navigation.Screen

@Composable
fun VideoSection(
    navController: NavController,
    isExpanded: Boolean
) {
    // The context comes from the composition here rather than from a parameter, and it is used
    // only to resolve the title string.
    val context = LocalContext.current

    val image = painterResource(id = R.drawable.play_orange)

    // Expanded layouts use a 75dp icon, 28sp text and 20, 10 and 10dp start, top and end padding.
    // Compact layouts use 40dp, 16sp and 8, 4 and 4dp. Bottom padding is zero in both cases.
    CardWithImageText(
        image = image,
        title = context.getString(R.string.video_collection),
        imageSize = if (isExpanded) 75.dp else 40.dp,
        fontSize = if (isExpanded) 28.sp else 16.sp,
        action = { navController.navigate(Screen.PalikaVideoCollectionScreen.route) },
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = if (isExpanded) 20.dp else 8.dp, // left
                top = if (isExpanded) 10.dp else 4.dp, // top
                end = if (isExpanded) 10.dp else 4.dp, // right
                bottom = 0.dp // bottom
            ),
        imageShape = CircleShape
    )
}
