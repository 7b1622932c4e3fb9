/*
 * Shows the samuhik bazar screen for a navigation entry: invoking the object fetches a
 * SamuhikBazarVM and a SessionVM from the current ViewModel store, each built by its factory from
 * the application and a CommonRepository instance, and passes them with the nav controller to
 * SamuhikBazarScreen.
 */
package com.fenriria.geokrishi.partner.navigation

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.features.samuhik_bazar.screen.SamuhikBazarScreen
import com.fenriria.geokrishi.partner.features.samuhik_bazar.vm.SamuhikBazarVM
import com.fenriria.geokrishi.partner.features.samuhik_bazar.vm.SamuhikBazarVMFactory
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.sharedvm.SessionVM
import com.fenriria.geokrishi.partner.sharedvm.SessionVMFactory

/** Nav graph destination that shows the samuhik bazar screen. */
internal class NavGraphNewSamuhikBazarDestination(
    private val applicationContext: Application,
    private val navController: NavHostController
) {
    /**
     * As a composable this runs on every recomposition; the factory objects are recreated each
     * time, but only the first viewModel call per class in the owner uses them.
     */
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val samuhikBazarVM: SamuhikBazarVM = viewModel(
            factory = SamuhikBazarVMFactory(applicationContext, CommonRepository.getInstance(applicationContext))
        )
        val sessionVM: SessionVM = viewModel(
            factory = SessionVMFactory(applicationContext, CommonRepository.getInstance(applicationContext))
        )
        SamuhikBazarScreen(navController, true, samuhikBazarVM, sessionVM)
    }
}
