package com.fenriria.geokrishi.partner.navigation

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.fenriria.geokrishi.partner.features.dashboard.screen.DashBoard
import com.fenriria.geokrishi.partner.features.dashboard.vm.DashBoardVM
import com.fenriria.geokrishi.partner.features.dashboard.vm.DashBoardVMFactory
import com.fenriria.geokrishi.partner.features.login.screen.LoginPage
import com.fenriria.geokrishi.partner.features.login.vm.LoginVMFactory
import com.fenriria.geokrishi.partner.features.login.vm.LoginVm
import com.fenriria.geokrishi.partner.features.splash.SplashScreenNew
import com.fenriria.geokrishi.partner.features.videos.screen.VideoSScreen
import com.fenriria.geokrishi.partner.features.videos.videoPlayer.screen.VideosPlayer
import com.fenriria.geokrishi.partner.features.videos.vm.VideoVM
import com.fenriria.geokrishi.partner.features.videos.vm.VideoVMFactory
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.sharedvm.SessionVM
import com.fenriria.geokrishi.partner.sharedvm.SessionVMFactory
import com.fenriria.geokrishi.partner.utils.WindowInfo

/**
 * The app's screens, one destination per Screen route; each destination builds its view models
 * with the shared CommonRepository.
 */
@Composable
fun NavGraphNew(navController: NavHostController, screen: String, windowInfo: WindowInfo) {
    val application = LocalContext.current.applicationContext as Application
    val isExpanded = windowInfo.screenWidthInfo == WindowInfo.WindowType.Expanded
    NavHost(navController = navController, startDestination = screen) {
        composable(Screen.SplashScreen.route) {
            SplashScreenNew(sessionVM(application), navController)
        }
        composable(Screen.LoginScreen.route) {
            val loginVm: LoginVm = viewModel(factory = LoginVMFactory(application, repository(application)))
            LoginPage(navController, loginVm, sessionVM(application), isExpanded)
        }
        composable(Screen.HomeScreen.route) {
            val dashBoardVM: DashBoardVM = viewModel(factory = DashBoardVMFactory(application, repository(application)))
            DashBoard(dashBoardVM, navController, isExpanded, sessionVM(application))
        }
        composable(Screen.FarmerLocationScreen.route) {
            NavGraphNewLocationDestination(application, navController)(it)
        }
        composable(Screen.SamuhikBazarScreen.route) {
            NavGraphNewSamuhikBazarDestination(application, navController)(it)
        }
        composable(Screen.PalikaVideoCollectionScreen.route) {
            val videoVM: VideoVM = viewModel(factory = VideoVMFactory(application, repository(application)))
            VideoSScreen(navController, videoVM, isExpanded)
        }
        composable(
            Screen.VideoPlayScreen.route + "?videoId={videoId}",
            arguments = listOf(navArgument("videoId") { type = NavType.StringType; nullable = true })
        ) {
            VideosPlayer(it.arguments?.getString("videoId"), isExpanded)
        }
    }
}

private fun repository(application: Application) = CommonRepository.getInstance(application)

@Composable
private fun sessionVM(application: Application): SessionVM =
    viewModel(factory = SessionVMFactory(application, repository(application)))
