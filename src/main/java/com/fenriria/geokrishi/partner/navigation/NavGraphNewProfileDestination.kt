/*
 * Shows the palika profile screen for a navigation entry: invoking the object fetches a ProfileVm
 * and a SessionVM from the current ViewModel store, each built by its factory from the application
 * and a CommonRepository instance, and passes them with the nav controller to ProfileScreen.
 */
package com.fenriria.geokrishi.partner.navigation

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.features.palika.profile.screen.ProfileScreen
import com.fenriria.geokrishi.partner.features.palika.profile.vm.ProfileVm
import com.fenriria.geokrishi.partner.features.palika.profile.vm.ProfileVmFactory
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.sharedvm.SessionVM
import com.fenriria.geokrishi.partner.sharedvm.SessionVMFactory

/** Nav graph destination that shows the palika profile screen. */
internal class NavGraphNewProfileDestination(
    private val applicationContext: Application,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val profileVm: ProfileVm = viewModel(
            factory = ProfileVmFactory(applicationContext, CommonRepository.getInstance(applicationContext))
        )
        // Stored under its own class key beside ProfileVm; if the owner already holds a SessionVM,
        // that instance is returned and this factory is not used.
        val sessionVM: SessionVM = viewModel(
            factory = SessionVMFactory(applicationContext, CommonRepository.getInstance(applicationContext))
        )
        ProfileScreen(navController, true, profileVm, sessionVM)
    }
}
