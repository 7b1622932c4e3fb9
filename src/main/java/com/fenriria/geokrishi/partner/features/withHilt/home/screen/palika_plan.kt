/*
 * Supplies the PaikaPlan composable, which wires the plan icon and the agriculture_plan string
 * into CardWithImageText. Its click action calls navigate on the caller's NavController with the
 * PalikaPlanScreen route.
 */
package com.fenriria.geokrishi.partner.features.withHilt.home.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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

/**
 * Tile that opens the agriculture plan screen. Size
 * follows isExpanded: 75dp/28sp or 40dp/16sp.
 */
@Composable
fun PaikaPlan(
    navController: NavController,
    isExpanded: Boolean
){
    // The context is used only to resolve the title string resource.
    val context = LocalContext.current
    // No imageShape is passed, so the image keeps whatever default shape CardWithImageText uses,
    // unlike the 0dp-corner icons on the Menus and palika tiles. The title may wrap to two lines.
    // Padding covers the start and top only: 10/0/10/0dp expanded and 4/0/4/0dp compact
    // (start/end/top/bottom).
    CardWithImageText(
        image = painterResource(R.drawable.plan_icon),
        title = context.getString(R.string.agriculture_plan),
        maxLines = 2,
        imageSize = if (isExpanded) 75.dp else 40.dp,
        fontSize = if (isExpanded) 28.sp else 16.sp,
        action = { navController.navigate(Screen.PalikaPlanScreen.route) },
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
