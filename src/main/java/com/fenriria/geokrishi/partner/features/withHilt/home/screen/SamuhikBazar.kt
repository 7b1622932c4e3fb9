/*
 * Draws a home-screen tile with the bazaar drawable and the samuhikBazar string through
 * CardWithImageText, and navigates to Screen.SamuhikBazarScreen.route when tapped. The isExpanded
 * flag picks one of two size sets for the image, the text and the padding.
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
fun SamuhikBazar(navController: NavController,isExpanded: Boolean)
{
    // The context is read from the composition so the tile's title can be resolved from string
    // resources.
    val context = LocalContext.current
    val currentPainter = painterResource(id = R.drawable.bazaar)
    val currentText = context.getString(R.string.samuhikBazar)
    // An expanded tile gets a 75.dp image and 28.sp text, and a compact one gets 40.dp and 16.sp.
    val height = if (isExpanded) 75.dp else 40.dp
    val fontSize = if (isExpanded) 28.sp else 16.sp
    // Only start, end and bottom padding are set, so the top padding stays at zero. An expanded
    // tile gets 20, 10 and 10 dp, and a compact one gets 4 dp on each of those sides. maxLines = 2
    // caps the title, and the zero-radius shape keeps the image corners square.
    CardWithImageText(image = currentPainter,
                      title = currentText,
                      imageSize = height,
                      fontSize = fontSize,
                      modifier =
                      Modifier
                          .fillMaxSize()
                          .padding(
                              start = if (isExpanded) 20.dp else 4.dp,
                              end = if (isExpanded) 10.dp else 4.dp,
                              bottom = if (isExpanded) 10.dp else 4.dp
                          ),
                      imageShape = RoundedCornerShape(0.dp),
                      maxLines = 2,
                      action = { navController.navigate(Screen.SamuhikBazarScreen.route) })
}
