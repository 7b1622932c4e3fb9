/*
 * Builds the Menus tile on the home screen: an icon, a localized title and a click that navigates
 * to the MenuScreenDash route, all handed to CardWithImageText. One isExpanded flag picks either
 * the large or the compact value for every size.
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
fun MenuItems(
    navController: NavController,
    isExpanded: Boolean
) {
    val context = LocalContext.current
    // Unlike the Gyan tile, this one sets a square image shape (0dp corner radius) and lets the
    // title wrap to two lines. Its padding keeps a top gap and no bottom gap: compact mode gives
    // 8/4/4/0dp and expanded mode 20/10/10/0dp (start/end/top/bottom).
    CardWithImageText(
        image = painterResource(R.drawable.ic_menu),
        title = context.getString(R.string.menus),
        fontSize = if (isExpanded){ 28.sp} else {16.sp},
        imageShape = RoundedCornerShape(0.dp),
        imageSize = if (isExpanded) 75.dp else 40.dp,
        maxLines = 2,
        action = { navController.navigate(Screen.MenuScreenDash.route) },
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = if (isExpanded) 20.dp else 8.dp,
                end = if(isExpanded) 10.dp else 4.dp,
                top = if(isExpanded) 10.dp else 4.dp,
                bottom = 0.dp
            )
    )
}
