/*
 * Shows the farm location screen. The map fills the left half of the screen. The right half lists
 * the farms and, once one is chosen, shows its detail. Picking a farm from the map or from the
 * list sends the same event to LocationVM with the farm's id. The view model's flows feed every
 * part. Session data is requested once on entry. The screen-state handler runs after the Scaffold
 * on each recomposition.
 */
package com.fenriria.geokrishi.partner.features.farmerLocation.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.common.ToolBar
import com.fenriria.geokrishi.partner.features.farmerLocation.event.LocationEvent
import com.fenriria.geokrishi.partner.features.farmerLocation.vm.LocationVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.sharedvm.SessionVM

/**
 * The farms the server holds, on the map and as a list; choosing one shows its detail.
 */
@Composable
fun LocationScreen(locationVM: LocationVM, sessionVM: SessionVM, navController: NavHostController) {
    val context = LocalContext.current
    val uiState = locationVM.uiStateUI.collectAsState().value
    val farms = uiState.farms.collectAsState().value?.data
    val farmDetail = uiState.farmDetail.collectAsState().value
    // The one handler for both the map and the list, so both ways of choosing a farm behave the
    // same.
    val onFarmSelected: (Int) -> Unit = { locationVM.onHandleEvent(LocationEvent.EventOnSendFarmDetail(it)) }

    // Keyed on a constant, so session data is requested only once while the screen stays in
    // composition.
    LaunchedEffect(true) {
        locationVM.onHandleEvent(LocationEvent.LoadSessionData)
    }
    Scaffold(topBar = {
        ToolBar(stringResource(R.string.farmer_location), false, navController, noOpAction)
    }) { values ->
        Row(Modifier.fillMaxSize().padding(values)) {
            // The two 0.5 weights split the row into equal halves.
            Box(Modifier.weight(0.5f).fillMaxSize()) {
                // isDashboard is false here, and onFarmSelected is non-null, so a choice on the
                // map never navigates away from this screen.
                GoogleMapClustering(
                    uiState.appMetaData.collectAsState().value, farms, context, navController, false, onFarmSelected
                )
            }
            Column(Modifier.weight(0.5f)) {
                // The list takes 0.4 of the column and the detail takes 0.6. While farmDetail is
                // null, the list is the only weighted child, so it fills the whole column.
                LazyColumn(Modifier.weight(0.4f)) {
                    // A null farm list shows no rows. Tapping a farm with a null id does nothing.
                    items(farms.orEmpty()) { farm ->
                        Box(Modifier.fillMaxWidth().clickable { farm.id?.let(onFarmSelected) }) {
                            FarmsItem(farm.name.orEmpty(), farm.crops, context)
                        }
                    }
                }
                farmDetail?.let {
                    Box(Modifier.weight(0.6f)) { FarmDetailsContent(it) }
                }
            }
        }
    }
    ManageLocationScreenState(uiState.screenState.collectAsState().value, navController) {
        locationVM.onHandleEvent(it)
    }
}

/**
 * LOADING shows progress and ERROR shows a one-button dialog. NAVIGATE resets to EMPTY. SUCCESS
 * falls into else, so it is left as it is.
 */
@Composable
private fun ManageLocationScreenState(
    screenState: ScreenState,
    navController: NavHostController,
    onHandleEvent: (LocationEvent) -> Unit
) {
    val isDialogMessageOpen = remember { mutableStateOf(false) }
    when (screenState) {
        is ScreenState.LOADING -> ProgressScreen(navController, stringResource(R.string.please_wait))
        is ScreenState.ERROR -> {
            // Set during composition, so the dialog is open on every pass while the state is
            // ERROR.
            isDialogMessageOpen.value = true
            DialogMessage(
                isDialogMessageOpen,
                navController,
                message = screenState.error,
                onClickOK = {
                    isDialogMessageOpen.value = false
                    onHandleEvent(LocationEvent.EventOnScreenStateChanged(ScreenState.EMPTY))
                },
                showCancelButton = false,
                onClickCancel = noOpAction
            )
        }
        is ScreenState.NAVIGATE -> onHandleEvent(LocationEvent.EventOnScreenStateChanged(ScreenState.EMPTY))
        else -> {}
    }
}
