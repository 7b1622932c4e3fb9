/*
 * Hosts the menu's detail destinations inside a nested NavHost whose route is rootGraphName. Each
 * destination reads its one query argument from the back-stack entry and builds its view model
 * through a factory over the application and one repository. It then hands both to its screen
 * along with isExpanded and, for three of them, updateTitle. Moves between these screens go
 * through navController, and the office-list screen is reused by two routes with different
 * arguments.
 */
package com.fenriria.geokrishi.partner.navigation

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.fenriria.geokrishi.partner.features.menunew.govOfficeFilter.screen.FilterGovernmentOfficeCateoryScreen
import com.fenriria.geokrishi.partner.features.menunew.govOfficeFilter.vm.FilterGovernmentOfficeVM
import com.fenriria.geokrishi.partner.features.menunew.govOfficeFilter.vm.FilterGovernmentOfficeVMFactory
import com.fenriria.geokrishi.partner.features.menunew.officeList.screen.CompanyListScreenNew
import com.fenriria.geokrishi.partner.features.menunew.officeList.vm.CompanyListVM
import com.fenriria.geokrishi.partner.features.menunew.officeList.vm.CompanyListVMFactory
import com.fenriria.geokrishi.partner.features.menunew.organizationList.screen.OrganizationListScreen
import com.fenriria.geokrishi.partner.features.menunew.organizationList.vm.OrganizationListVM
import com.fenriria.geokrishi.partner.features.menunew.organizationList.vm.OrganizationListVMFactory
import com.fenriria.geokrishi.partner.features.menunew.subMenu.screen.SubMenuScreen
import com.fenriria.geokrishi.partner.features.menunew.subMenu.vm.SubMenuVM
import com.fenriria.geokrishi.partner.features.menunew.subMenu.vm.SubMenuVMFactory
import com.fenriria.geokrishi.partner.features.menunew.vm.MenuVM
import com.fenriria.geokrishi.partner.repository.CommonRepository

/**
 * The menu's own graph, shown beside the menu list. Every route takes its argument as an optional
 * query; the start destination falls back to rootGraphName, the slug of the first menu item.
 */
@Composable
fun MenuNavGraphNew(
    navController: NavHostController,
    isExpanded: Boolean,
    vm: MenuVM,
    startDestination: String,
    parentNavController: NavHostController,
    rootGraphName: String,
    updateTitle: (String) -> Unit
) {
    // The factories need an Application, so the context is narrowed to it; the repository is
    // fetched once here and captured by every destination below.
    val application = LocalContext.current.applicationContext as Application
    val repository = CommonRepository.getInstance(application)
    // startDestination must be one of the route patterns declared below, query part included, or
    // NavHost has no valid start.
    NavHost(navController = navController, startDestination = startDestination, route = rootGraphName) {
        // This is the only route here with a default: opening it with no type query gives
        // SubMenuScreen rootGraphName instead of null.
        composable(
            Screen.MenuScreenSubMenu.route + "?type={type}",
            arguments = listOf(navArgument("type") { type = NavType.StringType; nullable = true; defaultValue = rootGraphName })
        ) {
            // viewModel scopes the VM to this back-stack entry, so the factory runs only the first
            // time, and recompositions or a return to the entry reuse the same SubMenuVM.
            val subMenuVM: SubMenuVM = viewModel(factory = SubMenuVMFactory(application, repository))
            SubMenuScreen(isExpanded, navController, it.arguments?.getString("type"), subMenuVM, updateTitle)
        }
        // Without a type query this screen receives null.
        composable(
            Screen.MenuScreenOrgLinks.route + "?type={type}",
            arguments = listOf(navArgument("type") { type = NavType.StringType; nullable = true })
        ) {
            val organizationListVM: OrganizationListVM = viewModel(factory = OrganizationListVMFactory(application, repository))
            OrganizationListScreen(isExpanded, navController, it.arguments?.getString("type"), organizationListVM)
        }
        // Passes type only as category; categoryId is left unset here, unlike the government
        // office-list route further down.
        composable(
            Screen.MenuScreenOfficeList.route + "?type={type}",
            arguments = listOf(navArgument("type") { type = NavType.StringType; nullable = true })
        ) {
            val companyListVM: CompanyListVM = viewModel(factory = CompanyListVMFactory(application, repository))
            CompanyListScreenNew(isExpanded, navController, category = it.arguments?.getString("type"), viewModel = companyListVM)
        }
        composable(
            Screen.MenuScreenGovernmentOffice.route + "?type={type}",
            arguments = listOf(navArgument("type") { type = NavType.StringType; nullable = true })
        ) {
            // The destination content is built from application, layout flag, controller and title
            // callback, then invoked with this back-stack entry; it is not given the repository.
            GovernmentOfficeNavContent(application, isExpanded, navController, updateTitle)(it)
        }
        // Keyed by category, not type, so callers must build this route with a category query.
        composable(
            Screen.MenuScreenGovSubMenuItem.route + "?category={category}",
            arguments = listOf(navArgument("category") { type = NavType.StringType; nullable = true })
        ) {
            val filterGovernmentOfficeVM: FilterGovernmentOfficeVM = viewModel(factory = FilterGovernmentOfficeVMFactory(application, repository))
            FilterGovernmentOfficeCateoryScreen(isExpanded, navController, it.arguments?.getString("category"), filterGovernmentOfficeVM, updateTitle)
        }
        composable(
            Screen.MenuScreenGovSubMenuForOfficeList.route + "?type={type}",
            arguments = listOf(navArgument("type") { type = NavType.StringType; nullable = true })
        ) {
            val type = it.arguments?.getString("type")
            val companyListVM: CompanyListVM = viewModel(factory = CompanyListVMFactory(application, repository))
            // type must be numeric here: the same string goes in as category and, through toInt,
            // as categoryId, and with no query both are null.
            CompanyListScreenNew(isExpanded, navController, category = type, categoryId = type?.toInt(), viewModel = companyListVM)
        }
    }
}
