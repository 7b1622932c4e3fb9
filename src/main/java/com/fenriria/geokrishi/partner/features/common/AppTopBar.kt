/*
 * Builds the screen headers as Compose functions. AppTopBar and AppTopBarCallBack share two
 * layouts chosen by isExpanded: a wide one with a back image, a centred white title and the app
 * logo at the top end, and a compact one with only a 24dp back image and the title. The two differ
 * only in what a tap on the back image does: AppTopBar goes back through the Activity found from
 * its Context, while AppTopBarCallBack runs the caller's lambda. The two ToolBar overloads wrap a
 * Material TopAppBar whose navigation icon calls navigateUp on a NavHostController and then runs
 * the caller's onBackPressed.
 */
package com.fenriria.geokrishi.partner.features.common

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.utils.CustomFontSize
import com.fenriria.geokrishi.partner.utils.findActivity

/**
 * isPadding is read only in the expanded layout, where it sets the logo's end padding. context is
 * used only to reach the Activity when the back image is tapped.
 */
@Composable
fun AppTopBar(
    title: String,
    isExpanded: Boolean = true,
    isPadding: Boolean = false,
    context: Context
) {
    if (isExpanded) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
        ) {
            ImageCompo(
                painterResource(id = R.drawable.ic_back),
                modifier = Modifier
                    .clickable {
                        // findActivity returns a nullable Activity, so when the context has no
                        // Activity behind it, the tap does nothing.
                        val activity = context.findActivity()

                        activity?.onBackPressed()
                    },
                contentScale = ContentScale.FillWidth
            )
            // The 100dp start and 220dp end padding keep the centred title clear of the back image
            // on the left. They also keep it clear of the logo on the right, which is 200dp wide
            // plus up to 15dp of end padding.
            HeadingTextCompo(
                text = title,
                fontSize = CustomFontSize.extraLargeFontSize(isExpanded),
                modifier = Modifier.fillMaxWidth().padding(start = 100.dp, end = 220.dp),
                align = TextAlign.Center,
                color = Color.White
            )
            // Padding is applied after the fixed width, so it eats into the box instead of adding
            // to it. With isPadding set, the logo is drawn in 185dp of the 200dp width (200 − 15).
            ImageCompo(
                painterResource(id = R.drawable.app_logo),
                modifier = Modifier
                    .width((200).dp)
                    .height((50).dp)
                    .padding(end = if (isPadding) 15.dp else 0.dp)
                    .align(Alignment.TopEnd),
                contentScale = ContentScale.FillWidth,
            )
        }
    } else {
        // The compact layout drops the logo and uses 5dp of bottom padding instead of 20dp. The
        // back image is fixed at 24dp, and the title is not padded, so it centres across the full
        // width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 5.dp)
        ) {
            ImageCompo(
                painterResource(id = R.drawable.ic_back),
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.size(24.dp).clickable {
                    val activity = context.findActivity()

                    activity?.onBackPressed()
                }
            )
            HeadingTextCompo(
                text = title,
                fontSize = CustomFontSize.extraMediumFontSize(isExpanded),
                modifier = Modifier.fillMaxWidth(),
                align = TextAlign.Center,
                color = Color.White
            )
        }
    }
}

/**
 * Draws the same layouts as AppTopBar, but the back action is left entirely to function. Because
 * it never touches the Activity or its back handling, it needs no Context.
 */
@Composable
fun AppTopBarCallBack(
    title: String,
    isExpanded: Boolean = true,
    isPadding: Boolean = false,
    function: () -> Unit
) {
    if (isExpanded) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
        ) {
            ImageCompo(
                painterResource(id = R.drawable.ic_back),
                modifier = Modifier
                    .clickable { function() },
                contentScale = ContentScale.FillWidth
            )
            HeadingTextCompo(
                text = title,
                fontSize = CustomFontSize.extraLargeFontSize(isExpanded),
                modifier = Modifier.fillMaxWidth().padding(start = 100.dp, end = 220.dp),
                align = TextAlign.Center,
                color = Color.White
            )
            ImageCompo(
                painterResource(id = R.drawable.app_logo),
                modifier = Modifier
                    .width((200).dp)
                    .height((50).dp)
                    .padding(end = if (isPadding) 15.dp else 0.dp)
                    .align(Alignment.TopEnd),
                contentScale = ContentScale.FillWidth,
            )
        }
    } else {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 5.dp)
        ) {
            ImageCompo(
                painterResource(id = R.drawable.ic_back),
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.size(24.dp)
                    .clickable { function() }
            )
            HeadingTextCompo(
                text = title,
                fontSize = CustomFontSize.extraMediumFontSize(isExpanded),
                modifier = Modifier.fillMaxWidth(),
                align = TextAlign.Center,
                color = Color.White
            )
        }
    }
}

@Preview
@Composable
fun PreviewAppTopBar() {
    // The same controller is passed as both the child and the parent, so the fallback branch of
    // ToolBar calls navigateUp on that same controller.
    val controller = rememberNavController()
    ToolBar(title = "Hello World", controller, isExpanded = true, controller){

    }
}

/**
 * childNavController is tried first and parentNavController is the fallback. onBackPressed is
 * invoked after whichever navigation happens, so the callback runs on every tap.
 */
@Composable
fun ToolBar(title: String, childNavController: NavHostController, isExpanded: Boolean, parentNavController: NavHostController, onBackPressed: () -> Unit) {

    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // The title is capped at one line and set to 30sp when isExpanded is true, 18sp otherwise.
        TopAppBar(
            title = {
                    Text(text = title, fontSize = if (isExpanded) 30.sp else 18.sp, maxLines = 1)
            },
            navigationIcon={
                IconButton(onClick = {
                    if( childNavController.previousBackStackEntry != null ){
                        // The child graph is popped only while it still has a previous back stack
                        // entry.
                        childNavController.navigateUp()
                        onBackPressed()
                    }
                    else{
                        // Once the child graph is at its start destination, the tap moves the
                        // parent controller up instead.
                        parentNavController.navigateUp()
                        onBackPressed()
                    }
                }) {
                    Icon(Icons.Default.ArrowBackIos, contentDescription = "NavigationIcon")
                }
            },
            actions={
                Icon(Icons.Default.MoreVert, contentDescription = "MoreIcon")
            },
            backgroundColor = MaterialTheme.colors.background,
            elevation = 4.dp
        )
    }

}

/**
 * Unlike the two-controller overload, this version has no fallback. When navController has no
 * previous entry, a tap neither navigates nor calls onBackPressed.
 */
@Composable
fun ToolBar(title: String, isExpanded: Boolean, navController: NavHostController, onBackPressed: () -> Unit) {

    Column (
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        TopAppBar(
            title = {
                Text(text = title, fontSize = if (isExpanded) 30.sp else 18.sp, maxLines = 1)
            },
            navigationIcon={
                IconButton(onClick = {
                    if( navController.previousBackStackEntry != null ){
                        // navigateUp runs before the callback, so onBackPressed sees the back
                        // stack after the pop.
                        navController.navigateUp()
                        onBackPressed()
                    }
                }) {
                    Icon(Icons.Default.ArrowBackIos, contentDescription = "NavigationIcon")
                }
            },
            actions={
                Icon(Icons.Default.MoreVert, contentDescription = "MoreIcon")
            },
            backgroundColor = MaterialTheme.colors.background,
            elevation = 4.dp
        )
    }

}
