/*
 * Sets up a child NavHost with two destinations, a sub-category list and video links, each
 * building its view model over the repository and reading its ids from query arguments. When
 * isStartFromFirstItem is true, the ids passed in become argument defaults, so the start route
 * works without a query.
 */
package com.fenriria.geokrishi.partner.navigation

import android.app.Application
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.fenriria.geokrishi.partner.features.videos.event.VideoEvent
import com.fenriria.geokrishi.partner.features.videos.model.VideoListRequestDTO
import com.fenriria.geokrishi.partner.features.videos.state.VideoState
import com.fenriria.geokrishi.partner.features.videos.subCategory.screen.VideoSubCategoryScreen
import com.fenriria.geokrishi.partner.features.videos.subCategory.vm.VideoSubCategoryVM
import com.fenriria.geokrishi.partner.features.videos.subCategory.vm.VideoSubCategoryVmFactory
import com.fenriria.geokrishi.partner.features.videos.videoLinks.screen.VideoLinksScreen
import com.fenriria.geokrishi.partner.features.videos.videoLinks.vm.VideoLinksVM
import com.fenriria.geokrishi.partner.features.videos.videoLinks.vm.VideoLinksVMFactory
import com.fenriria.geokrishi.partner.repository.CommonRepository

/**
 * The right pane of the video screen: sub-categories and links of a category, started at
 * currentSubScreenRoute with the first category's ids. A link opens the player through the
 * parent graph.
 */
@Composable
fun VideoNavGraph(
    childNavController: NavHostController,
    isStartFromFirstItem: Boolean,
    currentSubScreenRoute: String,
    context: Context,
    parentNavController: NavHostController,
    iniCategoryId: String,
    iniSubCategoryId: String,
    uiState: () -> VideoState,
    onClickEvent: (VideoEvent) -> Unit,
    titleChanged: (String) -> Unit
) {
    val application = context.applicationContext as Application
    // currentSubScreenRoute must be one of the two route patterns below, query part included.
    NavHost(navController = childNavController, startDestination = currentSubScreenRoute) {
        composable(
            Screen.VideoPlaySubCategoryScreen.route + "?categoryId={categoryId}",
            arguments = listOf(navArgument("categoryId") {
                type = NavType.StringType
                nullable = true
                // Defaults are fixed when the graph is built: with iniCategoryId "3" and
                // isStartFromFirstItem true, the route without a query gives categoryId "3", and
                // with the flag false it gives null.
                defaultValue = if (isStartFromFirstItem) iniCategoryId else null
            })
        ) {
            // Scoped to this back-stack entry, so the factory runs only the first time the entry
            // asks for it.
            val videoSubCategoryVM: VideoSubCategoryVM = viewModel(
                factory = VideoSubCategoryVmFactory(application, CommonRepository.getInstance(application))
            )
            // Navigation from the sub-category list stays on the child controller.
            VideoSubCategoryScreen(
                childNavController,
                videoSubCategoryVM,
                true,
                it.arguments?.getString("categoryId"),
                titleChanged
            )
        }
        composable(
            Screen.VideoPlayLinksScreen.route + "?categoryId={categoryId}&subCategoryId={subCategoryId}",
            arguments = listOf(
                navArgument("categoryId") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = if (isStartFromFirstItem) iniCategoryId else null
                },
                navArgument("subCategoryId") {
                    type = NavType.StringType
                    nullable = true
                    // With the flag set, the bare links route uses the pair given as iniCategoryId
                    // and iniSubCategoryId.
                    defaultValue = if (isStartFromFirstItem) iniSubCategoryId else null
                })
        ) {
            val videoLinksVM: VideoLinksVM = viewModel(
                factory = VideoLinksVMFactory(application, CommonRepository.getInstance(application))
            )
            // "default" stands for a category without sub-categories.
            val subCategoryId = it.arguments?.getString("subCategoryId")
            // Both ids go through toIntOrNull, so a missing or non-numeric value becomes null
            // instead of throwing. For example, categoryId "12" with subCategoryId "default" gives
            // a request of 12 and null, and "12" with "7" gives 12 and 7.
            VideoLinksScreen(
                parentNavController,
                videoLinksVM,
                VideoListRequestDTO(
                    categoryId = it.arguments?.getString("categoryId")?.toIntOrNull(),
                    subCategoryId = if (subCategoryId == "default") null else subCategoryId?.toIntOrNull()
                ),
                true
            )
        }
    }
}
