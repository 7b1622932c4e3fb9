/*
 * Draws the dashboard's top bar: an optional app logo, the user's round photo and project name,
 * and notification and logout buttons. TopHeader reads the session from SessionVM on each
 * recomposition, copies its project name and photo into remembered state, and sizes the parts by
 * isExpanded. Both buttons are built with MenuItemToolTip, which only runs the click callback it
 * is given. The logout button only raises a flag, and that flag makes TopHeader compose
 * SimpleAlertDialog, which either clears the session and opens login or calls back to lower the
 * flag.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.common.ImageCompo
import com.fenriria.geokrishi.partner.navigation.Screen
import com.fenriria.geokrishi.partner.sharedvm.SessionEvent
import com.fenriria.geokrishi.partner.sharedvm.SessionVM
import com.fenriria.geokrishi.partner.utils.CustomFontSize

/**
 * Lays out the bar in a wide or compact form chosen by isExpanded, which sets padding, the logo,
 * image and text sizes, and whether button labels appear.
 */
@Composable
fun TopHeader(sessionViewModel: SessionVM, navController: NavController, isExpanded: Boolean) {
    val context = LocalContext.current
    // Raised by the logout button and lowered only by the dialog's cancel callback, so the dialog
    // stays composed while it is true.
    val showLogoutDialogue = remember { mutableStateOf(false) }
    val projectName = remember { mutableStateOf("") }
    val photo = remember { mutableStateOf<String?>(null) }
    // These writes run during composition each time TopHeader recomposes. When session is null
    // they are skipped and the old values stay, starting from an empty name and a null photo; a
    // null project_name becomes an empty name.
    sessionViewModel.session?.let {
        projectName.value = it.user?.project_name ?: ""
        photo.value = it.user?.photo
    }
    // Expanded uses 10dp of padding at start, end and bottom, compact uses 4dp, and top is always
    // zero. SpaceBetween spreads the children across the width, pushing the buttons to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = if (isExpanded) 10.dp else 4.dp,
                bottom = if (isExpanded) 10.dp else 4.dp,
                top = 0.dp,
                end = if (isExpanded) 10.dp else 4.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // In compact mode the logo is left out, so the row holds only the profile group and the
        // buttons.
        if (isExpanded) {
            ImageCompo(
                painter = painterResource(R.drawable.app_logo),
                modifier = Modifier
                    .height(40.dp)
                    .width(200.dp),
                contentScale = ContentScale.FillWidth
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The URL is the imageBaseUrl string resource with the photo path appended, so a photo
            // of "a.png" is requested from that base plus "a.png"; a null or empty photo gives
            // null data and no URL is built.
            val imageUrl =
                if (photo.value.isNullOrEmpty()) null else context.getString(R.string.imageBaseUrl) + photo.value
            val imageRequest = ImageRequest.Builder(context)
                .data(imageUrl)
                .crossfade(true)
                .build()
            // Shown 50dp wide when expanded and 24dp when compact, cropped to a circle; the 2dp
            // border is transparent, so it draws nothing visible.
            AsyncImage(
                model = imageRequest,
                contentDescription = "palika profile image",
                modifier = Modifier
                    .size(size = if (isExpanded) 50.dp else 24.dp)
                    .border(2.dp, Color.Transparent, CircleShape)
                    .clip(CircleShape)
            ,
                contentScale = ContentScale.Crop
            )
            // The 16dp gap is added only when there is a photo path.
            if(!photo.value.isNullOrEmpty()) {
                Spacer(modifier = Modifier.width(16.dp))

            }
            HeadingTextCompo(
                text = projectName.value,
                fontSize = if (isExpanded) 35.sp else 18.sp,
                modifier = Modifier.height(if (isExpanded) 50.dp else 25.dp),
                color = Color.White
            )

        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Labels are shown only when expanded; in compact mode an empty title is passed, so
            // the button shows just its icon.
            val notification = if (isExpanded)
                context.getString(R.string.notice) else ""

            MenuItemToolTip(
                R.drawable.ic_notifications,
                isExpanded,
                title = "${notification}",
            ) {
                // Pushes the notification screen on top of the dashboard.
                navController.navigate(
                    route = Screen.NotificationScreen.route
                )
            }
            Spacer(modifier = Modifier.width(20.dp))
            val logout = if (isExpanded) context.getString(R.string.logout) else ""
            MenuItemToolTip(R.drawable.ic_logout, isExpanded, title = logout) {

                // Logging out waits for confirmation in the dialog; this only raises the flag.
                showLogoutDialogue.value = true
            }
            if (showLogoutDialogue.value) {
                // The callback lowers the flag, which removes the dialog from composition, so the
                // next press builds a fresh dialog whose own state starts shown again.
                SimpleAlertDialog(sessionViewModel, navController) {
                    showLogoutDialogue.value = false
                }
            }

        }
    }

}

/**
 * The whole column, icon and title, is the click target. The icon is 35dp tall when expanded and
 * 24dp otherwise, and the title uses the small font size.
 */
@Composable
fun MenuItemToolTip(icon: Int, isExpanded: Boolean, title: String, function: () -> Unit) {
    Column(
        modifier = Modifier
            .clickable {
                function()
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        ImageCompo(
            painter = painterResource(icon),
            modifier = Modifier.height(if (isExpanded) 35.dp else 24.dp),
            ContentScale.Fit
        )
        HeadingTextCompo(
            text = title,
            fontSize = CustomFontSize.smallFontSize,
            color = Color.White
        )
    }

}

/**
 * Asks the user to confirm logout, with OK ending the session and Cancel handing control back
 * through function.
 */
@Composable
fun SimpleAlertDialog(
    sessionViewModel: SessionVM,
    navController: NavController,
    function: () -> Unit
) {
    val context = LocalContext.current
    // Local visibility kept apart from the caller's flag; cancel lowers both.
    val showDialog = remember { mutableStateOf(true) }

    if (showDialog.value) {
        // onDismissRequest does nothing, so a tap outside or back does not close the dialog and
        // only the buttons do. OK sends EventClearSession, pops the current destination, navigates
        // to login, then discards any back stack state saved for the home route.
        AlertDialog(
            onDismissRequest = {

            },
            confirmButton = {
                TextButton(
                    onClick = {
                        sessionViewModel.onHandleEvent(SessionEvent.EventClearSession)
                        navController.popBackStack()
                        navController.navigate(Screen.LoginScreen.route)
                        navController.clearBackStack(Screen.HomeScreen.route)
                    }
                ) {
                    Text(
                        text = context.getString(R.string.ok),
                        fontSize = 20.sp
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    showDialog.value = false
                    function()
                }
                ) {
                    Text(
                        text = context.getString(R.string.cancel),
                        fontSize = 20.sp
                    )
                }

            },
            title = {
                Column(
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Puts the orange logout icon and a large logout heading side by side,
                    // indented 10dp.
                    Row(
                        modifier = Modifier
                            .padding(start = 10.dp, bottom = 0.dp, top = 0.dp, end = 0.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        ImageCompo(
                            painterResource(id = R.drawable.ic_logout_orange),
                            Modifier
                        )
                        Spacer(modifier = Modifier.width(30.dp))
                        Text(
                            text = context.getString(R.string.logout),
                            fontSize = 30.sp
                        )
                    }

                    // The question sits in the title slot under the heading, since the dialog uses
                    // no separate text slot.
                    Text(
                        text = context.getString(R.string.are_you_sure),
                        modifier = Modifier.padding(
                            horizontal = 10.dp,
                            vertical = 15.dp
                        ),
                        fontSize = 20.sp
                    )
                }
            }
        )
    }

}
