/*
 * Shows the app logo centred on the screen for about one second, then replaces this screen with
 * the home screen when the session view model reports an active session, or with the login screen
 * otherwise.
 */
package com.fenriria.geokrishi.partner.features.splash

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.ImageCompo
import com.fenriria.geokrishi.partner.navigation.Screen
import com.fenriria.geokrishi.partner.sharedvm.SessionVM
import kotlinx.coroutines.delay

@Composable
fun SplashScreenNew(
    sessionViewModel: SessionVM,
    navController: NavHostController
) {
    val uiStateUI = sessionViewModel.uiStateUI.collectAsState().value
    Box(Modifier.fillMaxSize(), Alignment.TopStart) {

        Column(
            modifier = Modifier.align(Alignment.Center).fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ImageCompo(
                painterResource(R.drawable.app_logo),
                Modifier.height(100.dp),
                ContentScale.Crop
            )
            Spacer(Modifier.height(50.dp))
        }
    }
    // The constant key makes this effect run once on entering composition, not on recomposition;
    // if the screen leaves composition during the delay, the coroutine is cancelled and no
    // navigation happens.
    LaunchedEffect(true) {
        // The session reference is taken before the wait, so a session object assigned during the
        // delay is not seen.
        val session = sessionViewModel.session
        delay(1000L)
        // Popping the splash entry first keeps it out from under the destination, so back does not
        // return here.
        navController.popBackStack()
        // A null session counts as inactive and leads to login.
        if (session?.isSessionActive == true)
            navController.navigate(Screen.HomeScreen.route)
        else navController.navigate(Screen.LoginScreen.route)
        // Also drops any saved back-stack state kept under the splash route.
        navController.clearBackStack(Screen.SplashScreen.route)

    }

}
