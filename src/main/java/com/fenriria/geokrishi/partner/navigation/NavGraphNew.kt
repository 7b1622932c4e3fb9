/*
 * Declares the app's top-level NavHost, starting at the route given by screen, with one
 * destination per Screen route. isExpanded is worked out once from the window width and passed to
 * most screens to pick their layout. Each destination creates its view models with viewModel and a
 * factory over the application and the repository helper at the bottom, so they live as long as
 * that back-stack entry. Detail screens receive their crop or livestock item through the previous
 * entry's SavedStateHandle, and a few routes take query arguments.
 */
package com.fenriria.geokrishi.partner.navigation

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenriria.geokrishi.partner.features.crop_detail.screen.PhaseScreenNew
import com.fenriria.geokrishi.partner.features.crop_detail.vm.CropDetailVM
import com.fenriria.geokrishi.partner.features.crop_detail.vm.CropDetailVMFactory
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem
import com.fenriria.geokrishi.partner.features.krishiGyan.model.LivestockCategoryResponse
import com.fenriria.geokrishi.partner.features.krishiGyan.screen.GyanKendra
import com.fenriria.geokrishi.partner.features.liveStockDetail.screen.LiveStockPhaseScreenNew
import com.fenriria.geokrishi.partner.features.liveStockDetail.vm.LiveStockVM
import com.fenriria.geokrishi.partner.features.liveStockDetail.vm.LiveStockVMFactory
import com.fenriria.geokrishi.partner.features.withoutHilt.crop_detail.vm.GyanVM
import com.fenriria.geokrishi.partner.features.withoutHilt.crop_detail.vm.GyanVMFactory
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.csaContent.screen.CsaContentScreen
import com.fenriria.geokrishi.partner.features.csaContent.vm.CsaContentVM
import com.fenriria.geokrishi.partner.features.csaContent.vm.CsaContentVMFactory
import com.fenriria.geokrishi.partner.features.dashboard.screen.DashBoard
import com.fenriria.geokrishi.partner.features.dashboard.vm.DashBoardVM
import com.fenriria.geokrishi.partner.features.dashboard.vm.DashBoardVMFactory
import com.fenriria.geokrishi.partner.features.farmers_list.screen.Farmers
import com.fenriria.geokrishi.partner.features.farmers_list.vm.FarmerListVM
import com.fenriria.geokrishi.partner.features.farmers_list.vm.FarmerListVMFactory
import com.fenriria.geokrishi.partner.features.login.screen.LoginPage
import com.fenriria.geokrishi.partner.features.login.vm.LoginVMFactory
import com.fenriria.geokrishi.partner.features.login.vm.LoginVm
import com.fenriria.geokrishi.partner.features.menunew.screen.MenusScreen
import com.fenriria.geokrishi.partner.features.menunew.vm.MenuVM
import com.fenriria.geokrishi.partner.features.menunew.vm.MenuVMFactory
import com.fenriria.geokrishi.partner.features.palika.PalikaScreen
import com.fenriria.geokrishi.partner.features.palika.plan.screen.PalikaPlanScreen
import com.fenriria.geokrishi.partner.features.palika.plan.vm.PPlanVm
import com.fenriria.geokrishi.partner.features.palika.plan.vm.PPlanVmFactory
import com.fenriria.geokrishi.partner.features.notification.screen.NotificationScreen
import com.fenriria.geokrishi.partner.features.notification.vm.NotificationVM
import com.fenriria.geokrishi.partner.features.notification.vm.NotificationVMFactory
import com.fenriria.geokrishi.partner.features.splash.SplashScreenNew
import com.fenriria.geokrishi.partner.features.tools.screen.Tool_Screen
import com.fenriria.geokrishi.partner.features.tools.vm.ToolVM
import com.fenriria.geokrishi.partner.features.tools.vm.ToolVMFactory
import com.fenriria.geokrishi.partner.features.videos.screen.VideosScreen
import com.fenriria.geokrishi.partner.features.videos.videoPlayer.screen.VideosPlayer
import com.fenriria.geokrishi.partner.features.videos.vm.VideoVM
import com.fenriria.geokrishi.partner.features.videos.vm.VideoVMFactory
import com.fenriria.geokrishi.partner.features.weather.screen.WeatherPage
import com.fenriria.geokrishi.partner.features.weather.vm.WeatherVM
import com.fenriria.geokrishi.partner.features.weather.vm.WeatherVMFactory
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
    // The VM factories take an Application, hence the cast of the application context.
    val application = LocalContext.current.applicationContext as Application
    // Only the Expanded width class counts as expanded; any other width class gives false.
    val isExpanded = windowInfo.screenWidthInfo == WindowInfo.WindowType.Expanded
    // screen must equal one of the route patterns below, including any query part, or the graph
    // has no valid start.
    NavHost(navController = navController, startDestination = screen) {
        composable(Screen.SplashScreen.route) {
            // sessionVM is called inside each destination, so splash, login and home each get a
            // SessionVM scoped to their own back-stack entry rather than one shared instance.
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
        // locationName is accepted in the route, but this destination never reads it; the weather
        // screen gets only the controller, layout flag and its VM.
        composable(Screen.WeatherScreen.route + "?locationName={locationName}") {
            val weatherVM: WeatherVM = viewModel(factory = WeatherVMFactory(application, repository(application)))
            WeatherPage(navController, isExpanded, weatherVM)
        }
        composable(Screen.NotificationScreen.route) {
            val notificationVM: NotificationVM = viewModel(factory = NotificationVMFactory(application, repository(application)))
            NotificationScreen(navController, notificationVM, isExpanded)
        }
        composable(Screen.FarmerLocationScreen.route) {
            // Builds the content from application and controller and invokes it with the
            // back-stack entry; it gets no isExpanded.
            NavGraphNewLocationDestination(application, navController)(it)
        }
        composable(Screen.KrishiGyanScreen.route) {
            val gyanVM: GyanVM = viewModel(factory = GyanVMFactory(application, repository(application)))
            GyanKendra(gyanVM, navController, isExpanded)
        }
        composable(Screen.PhaseDetailScreen.route) {
            val cropDetailVM: CropDetailVM = viewModel(factory = CropDetailVMFactory(application, repository(application)))
            // AudioVm has no factory class, so an initializer lambda builds it, and each of the
            // three destinations using it gets its own instance.
            val audioVm: AudioVm = viewModel { AudioVm(application) }
            // The caller must put the item under "crop" in its own SavedStateHandle before
            // navigating here. remember reads it when this destination first composes and keeps
            // that value across recompositions, and if there is no previous entry or the key is
            // absent, PhaseScreenNew gets null.
            val crop = remember { navController.previousBackStackEntry?.savedStateHandle?.get<CropItem>("crop") }
            PhaseScreenNew(navController, cropDetailVM, audioVm, crop, isExpanded)
        }
        composable(Screen.LiveStockDetailScreen.route) {
            val liveStockVM: LiveStockVM = viewModel(factory = LiveStockVMFactory(application, repository(application)))
            val audioVm: AudioVm = viewModel { AudioVm(application) }
            // Same hand-off as the crop screen: the caller stores the item under "liveStock" on
            // the entry it navigates from.
            val liveStock = remember {
                navController.previousBackStackEntry?.savedStateHandle?.get<LivestockCategoryResponse.LivestockCategoryItem>("liveStock")
            }
            LiveStockPhaseScreenNew(navController, liveStockVM, audioVm, liveStock, isExpanded)
        }
        composable(Screen.ToolsScreen.route) {
            val toolVM: ToolVM = viewModel(factory = ToolVMFactory(application, repository(application)))
            Tool_Screen(navController, toolVM)
        }
        composable(Screen.SamuhikBazarScreen.route) {
            NavGraphNewSamuhikBazarDestination(application, navController)(it)
        }
        composable(Screen.PalikaVideoCollectionScreen.route) {
            val videoVM: VideoVM = viewModel(factory = VideoVMFactory(application, repository(application)))
            VideosScreen(navController, videoVM, isExpanded)
        }
        // videoId is a nullable string with no default, so the bare route hands VideosPlayer null.
        composable(
            Screen.VideoPlayScreen.route + "?videoId={videoId}",
            arguments = listOf(navArgument("videoId") { type = NavType.StringType; nullable = true })
        ) {
            // The player is given neither navController nor a view model here.
            VideosPlayer(it.arguments?.getString("videoId"), isExpanded)
        }
        composable(Screen.FarmerDataScreen.route) {
            val farmerListVM: FarmerListVM = viewModel(factory = FarmerListVMFactory(application, repository(application)))
            Farmers(navController, isExpanded, farmerListVM)
        }
        composable(Screen.CsaContents.route) {
            val csaContentVM: CsaContentVM = viewModel(factory = CsaContentVMFactory(application, repository(application)))
            val audioVm: AudioVm = viewModel { AudioVm(application) }
            CsaContentScreen(navController, isExpanded, csaContentVM, audioVm)
        }
        composable(Screen.MenuScreenDash.route) {
            val menuVM: MenuVM = viewModel(factory = MenuVMFactory(application, repository(application)))
            MenusScreen(navController, menuVM, isExpanded)
        }
        composable(Screen.Palika.route) {
            PalikaScreen(navController, isExpanded)
        }
        composable(Screen.PalikaProfileScreen.route) {
            // Like the location and bazaar routes, the content comes from a builder taking
            // application and controller, applied to the entry.
            NavGraphNewProfileDestination(application, navController)(it)
        }
        composable(Screen.PalikaPlanScreen.route) {
            val pPlanVm: PPlanVm = viewModel(factory = PPlanVmFactory(application, repository(application)))
            PalikaPlanScreen(navController, isExpanded, pPlanVm)
        }
    }
}

/**
 * Asks CommonRepository for its instance on each call; each destination passes the result to its
 * factory, which is used only when the VM is first created.
 */
private fun repository(application: Application) = CommonRepository.getInstance(application)

@Composable
private fun sessionVM(application: Application): SessionVM =
    viewModel(factory = SessionVMFactory(application, repository(application)))
