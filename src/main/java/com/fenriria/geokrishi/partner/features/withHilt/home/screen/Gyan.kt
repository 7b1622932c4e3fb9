/*
 * Renders the Krishi Gyan tile on the home screen by passing an icon, a localized title and a
 * click action to CardWithImageText. The click navigates to the KrishiGyanScreen route. The
 * isExpanded flag switches the image, text and padding sizes together between a large set and a
 * compact set.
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

@Composable
fun KrishiGyanSection(
    navController: NavController,
    isExpanded: Boolean
) {
    val context = LocalContext.current

    // With isExpanded true this gives a 75dp image, a 28sp title and padding of 20/10/0/10dp
    // (start/end/top/bottom). With isExpanded false it gives 40dp, 16sp and 8/4/0/4dp. Top padding
    // stays zero in both cases.
    CardWithImageText(
        image = painterResource(R.drawable.gyan_icon),
        title = context.getString(R.string.krishi_gyan),
        imageSize = if (isExpanded) 75.dp else 40.dp,
        fontSize = if (isExpanded) 28.sp else 16.sp,
        action = { navController.navigate(Screen.KrishiGyanScreen.route) },
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = if (isExpanded) 20.dp else 8.dp,
                end = if (isExpanded) 10.dp else 4.dp,
                top = 0.dp,
                bottom = if (isExpanded) 10.dp else 4.dp
            )
    )
}
