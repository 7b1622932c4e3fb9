/*
 * Defines two home-screen tiles, PalikaProfileSection and Palika, with the same icon, square image
 * shape, two-line title limit and isExpanded size rules. They differ only in title string,
 * destination route and which vertical edge gets padding. Each reads the context just to resolve
 * its title, then passes everything to CardWithImageText. The click navigates through the supplied
 * NavController.
 */
package com.fenriria.geokrishi.partner.features.withHilt.home.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
fun PalikaProfileSection(
    navController: NavController,
    isExpanded: Boolean
    ) {
    val context = LocalContext.current

    // Padding sits on the start and top edges, with none at the end or bottom. Expanded mode gives
    // 10/0/10/0dp and compact mode 4/0/4/0dp (start/end/top/bottom).
    CardWithImageText(
        image = painterResource(R.drawable.palika_icon),
        title = context.getString(R.string.title_palika_profile),
        maxLines = 2,
        fontSize = if (isExpanded) 28.sp else 16.sp,
        imageShape = RoundedCornerShape(0.dp),
        imageSize = if (isExpanded) 75.dp else 40.dp,
        action = { navController.navigate(Screen.PalikaProfileScreen.route) },
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = if (isExpanded) 10.dp else 4.dp,
                end = 0.dp,
                top = if(isExpanded) 10.dp else 4.dp,
                bottom = 0.dp
            )
    )
}

@Composable
fun Palika(
    navController: NavController,
    isExpanded: Boolean
){
    val context = LocalContext.current
    // The layout matches PalikaProfileSection, except the vertical gap moves to the bottom, so
    // compact mode gives 4/0/0/4dp. The route is Screen.Palika rather than PalikaProfileScreen.
    CardWithImageText(
        image = painterResource(R.drawable.palika_icon),
        title = context.getString(R.string.palika),
        maxLines = 2,
        fontSize = if (isExpanded) 28.sp else 16.sp,
        imageShape = RoundedCornerShape(0.dp),
        imageSize = if (isExpanded) 75.dp else 40.dp,
        action = { navController.navigate(Screen.Palika.route) },
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = if (isExpanded) 10.dp else 4.dp,
                end = 0.dp,
                top = 0.dp,
                bottom = if(isExpanded) 10.dp else 4.dp
            )
    )
}
