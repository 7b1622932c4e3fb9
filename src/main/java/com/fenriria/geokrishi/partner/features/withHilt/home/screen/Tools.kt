/*
 * Draws the tools tile on the home screen with the tools_icon drawable and the tools string
 * through CardWithImageText, and navigates to Screen.ToolsScreen.route when tapped. It uses the
 * same image and text sizes as the Samuhik Bazar tile, with isExpanded choosing the large or the
 * compact set.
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
fun Tools(navController: NavController,isExpanded: Boolean)
{
    val context = LocalContext.current
    val currentPainter = painterResource(id = R.drawable.tools_icon)
    val currentText = context.getString(R.string.tools)
    // An expanded tile gets a 75.dp image and 28.sp text, and a compact one gets 40.dp and 16.sp.
    val height = if (isExpanded) 75.dp else 40.dp
    val fontSize = if (isExpanded) 28.sp else 16.sp
    // Only start and top padding are set, at 10 dp each when expanded and 4 dp when compact, so
    // end and bottom stay at zero. The Samuhik Bazar tile instead pads start, end and bottom.
    CardWithImageText(image = currentPainter,
                      title = currentText,
                      imageSize = height,
                      fontSize = fontSize,
                      modifier =
                      Modifier
                          .fillMaxSize()
                          .padding(
                              start = if (isExpanded) 10.dp else 4.dp,
                              top = if (isExpanded) 10.dp else 4.dp
                          ),
                      imageShape = RoundedCornerShape(0.dp),
                      maxLines = 2,
                      action = { navController.navigate(Screen.ToolsScreen.route) })
}
