/*
 * Shows the farmer location screen for a navigation entry: invoking the object fetches a
 * LocationVM and a SessionVM from the current ViewModel store, each built by its factory from the
 * application and a CommonRepository instance, and passes both with the nav controller to
 * LocationScreen.
 */
package com.fenriria.geokrishi.partner.navigation

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.features.farmerLocation.screen.LocationScreen
import com.fenriria.geokrishi.partner.features.farmerLocation.vm.LocationVM
import com.fenriria.geokrishi.partner.features.farmerLocation.vm.LocationVMFactory
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.sharedvm.SessionVM
import com.fenriria.geokrishi.partner.sharedvm.SessionVMFactory

/** Nav graph destination that shows the farmer location screen. */
internal class NavGraphNewLocationDestination(
    private val applicationContext: Application,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // viewModel reuses the instance already stored under this class for the current owner, so
        // the factory builds only once and recompositions keep the same state.
        val locationVM: LocationVM = viewModel(
            factory = LocationVMFactory(applicationContext, CommonRepository.getInstance(applicationContext))
        )
        val sessionVM: SessionVM = viewModel(
            factory = SessionVMFactory(applicationContext, CommonRepository.getInstance(applicationContext))
        )
        LocationScreen(locationVM, sessionVM, navController)
    }
}
