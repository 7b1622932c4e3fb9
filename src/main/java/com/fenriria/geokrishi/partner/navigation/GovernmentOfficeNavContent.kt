/*
 * Builds the government office category screen for a navigation destination by pairing a view
 * model, backed by the shared CommonRepository instance, with the layout flag, controller and
 * title callback.
 */
package com.fenriria.geokrishi.partner.navigation

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.features.menunew.govOffice.screen.GovernmentOfficeCateoryScreenNew
import com.fenriria.geokrishi.partner.features.menunew.govOffice.vm.GovernmentOfficeVM
import com.fenriria.geokrishi.partner.features.menunew.govOffice.vm.GovernmentOfficeVMFactory
import com.fenriria.geokrishi.partner.repository.CommonRepository

internal class GovernmentOfficeNavContent(
    private val applicationContext: Application,
    private val isExpanded: Boolean,
    private val navController: NavHostController,
    private val selectTitle: (String) -> Unit
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val factory = GovernmentOfficeVMFactory(
            applicationContext,
            CommonRepository.getInstance(applicationContext)
        )
        // viewModel returns the instance the current ViewModelStoreOwner already holds, so the
        // factory above only matters on first creation.
        val governmentOfficeVM: GovernmentOfficeVM = viewModel(factory = factory)
        // The title callback is wrapped in a lambda remembered on selectTitle, so recompositions
        // pass the same instance until selectTitle changes.
        GovernmentOfficeCateoryScreenNew(
            isExpanded = isExpanded,
            navController = navController,
            viewModel = governmentOfficeVM,
            selectTitle = remember(selectTitle) { { title: String -> selectTitle(title) } }
        )
    }

}
