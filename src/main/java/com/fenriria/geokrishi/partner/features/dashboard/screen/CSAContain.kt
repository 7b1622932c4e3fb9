/*
 * Shows one dashboard card with the CSA image and title that navigates to Screen.CsaContents when
 * its action runs; isExpanded picks the larger or smaller sizing.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.navigation.Screen

@Composable
fun CSAContain(context: Context, isExpanded: Boolean, navController: NavController) {
    val image = painterResource(R.drawable.csa_image)
    val title = context.getString(R.string.title_csa)
    // With isExpanded true the card uses a 75.dp image, 28.sp text and 10.dp padding; false gives
    // 40.dp, 16.sp and 4.dp.
    val imageSize = if (isExpanded) 75.dp else 40.dp
    val textSize = if (isExpanded) 28.sp else 16.sp
    val cardPadding = if (isExpanded) 10.dp else 4.dp
    // Padding goes on start and top only, so the card's end and bottom edges get none; maxLines
    // caps the title at two lines.
    CardWithImageText(
        image = image,
        title = title,
        imageSize = imageSize,
        fontSize = textSize,
        modifier = Modifier
            .fillMaxSize()
            .padding(start = cardPadding, top = cardPadding),
        imageShape = RoundedCornerShape(0.dp),
        maxLines = 2,
        action = {
        navController.navigate(Screen.CsaContents.route)
    })
}
