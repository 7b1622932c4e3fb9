/*
 * Shows a grid of government office categories and sends each tap either to a category sub-menu or
 * to an office list. The entry composable collects the view model's UI state and the nested
 * screen-state flow inside it. It then hands events back through onHandleEvent to three helpers:
 * InitDependency requests the category list once, ManageScreenState shows loading and error
 * overlays, and ScaffoldScreen draws the grid from the state's category flow. Every handled screen
 * state is reset to EMPTY through the view model, so each loading, success or error state is acted
 * on once.
 */
package com.fenriria.geokrishi.partner.features.menunew.govOffice.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.menunew.govOffice.event.GovernmentOfficeEvent
import com.fenriria.geokrishi.partner.features.menunew.govOffice.state.GovernmentOfficeState
import com.fenriria.geokrishi.partner.features.menunew.govOffice.vm.GovernmentOfficeVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.navigation.Screen
import com.fenriria.geokrishi.partner.utils.Logger

@Composable
fun GovernmentOfficeCateoryScreenNew(
    isExpanded: Boolean,
    navController: NavHostController,
    viewModel: GovernmentOfficeVM,
    selectTitle: (title:String) -> Unit
) {

    val context = LocalContext.current

    // screenState is itself a flow inside the collected UI state, so it is collected on its own
    // below; a change to either one recomposes this screen.
    val uiState = viewModel.uiStateUI.collectAsState()

    val getScreenState = uiState.value.screenState.collectAsState()
    val getScreenStateValue = getScreenState.value

    // The state is passed as a lambda, so callers read uiState.value when they invoke it rather
    // than when this line runs.
    InitDependency(viewModel::onHandleEvent) { uiState.value }
    ManageScreenState(viewModel::onHandleEvent, getScreenStateValue, navController)
    ScaffoldScreen(
        viewModel::onHandleEvent,
        { uiState.value }, navController, selectTitle)

}

@Composable
fun ScaffoldScreen(
    onHandleEvent: (GovernmentOfficeEvent) -> Unit,
    uiState: () -> GovernmentOfficeState,
    navController: NavHostController,
    selectTitle: (title:String) -> Unit

) {

    // A null list draws nothing at all. An empty but non-null list draws an empty grid.
    val organizationList = uiState().organizationCategoryList.collectAsState().value

    if (organizationList != null) {
        Box(Modifier.fillMaxWidth(1f).padding(32.dp), contentAlignment = Alignment.TopStart) {
            // The column count is fixed at five whatever the available width, with 32 dp gaps in
            // both directions.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalArrangement = Arrangement.spacedBy(32.dp),
            ) {

                items(organizationList) { organizationCategory ->

                    // Shows the card's loader while its icon is still loading
                    val stateProgress = remember { mutableStateOf(true) }

                    // The icon URL is taken from toString() of the icon. Both success and error
                    // clear the card's loader flag, so a failed image does not leave the spinner
                    // running.
                    val iconPainter = rememberAsyncImagePainter(
                        model = organizationCategory.icon.toString(),

                        onSuccess = {
                            stateProgress.value = false


                        },
                        onError = {
                            stateProgress.value = false
                        }
                    )


                    CardWithImageText(
                        image = iconPainter,
                        title = organizationCategory.name ?: "",
                        imageSize = 75.dp,
                        fontSize = 25.sp,
                        action = {
                            if (organizationCategory.hasChildren != null) {

                                // When hasChildren is true, navigation goes to the sub-menu with
                                // the id as category; for example, id 7 gives the route plus
                                // "?category=7". When it is false, navigation goes to the office
                                // list with the id as type. A null hasChildren or null id skips
                                // navigation.
                                if (organizationCategory.hasChildren!!) {
                                    Logger.log("sub menu")
                                    organizationCategory.id?.let { id ->
                                        navController.navigate(Screen.MenuScreenGovSubMenuItem.route + "?category=" + id)

                                    }
                                } else {
                                    Logger.log("office list")
                                    organizationCategory.id?.let{ id->
                                        navController.navigate(Screen.MenuScreenGovSubMenuForOfficeList.route+"?type="+id)

                                    }

                                }

                            }
                            organizationCategory.name?.let {
                                // The title is still passed up whenever the name is non-null, even
                                // if no navigation happened.
                                selectTitle(it)

                            }
                                  },
                        modifier = Modifier.size(220.dp),
                        contentScale = ContentScale.Fit,
                        imageShape = RoundedCornerShape(0),
                        maxLines = 2,
                        isImageLoader = stateProgress.value
                    )

                }

            }


        }
    }

}

@Composable
fun ManageScreenState(
    onHandleEvent: (GovernmentOfficeEvent) -> Unit,
    screenState: ScreenState,
    navHostController: NavHostController
) {
    // The dialog flag is remembered across recompositions so the OK handler can close the dialog.
    val isShowDialog = remember { mutableStateOf(false) }
    when (screenState) {
        is ScreenState.LOADING -> {
            // While loading, the progress overlay is drawn on top of whatever ScaffoldScreen
            // renders.
            ProgressScreen(navHostController = navHostController, message = stringResource(id = R.string.please_wait))
        }

        is ScreenState.ERROR -> {
            val errorMessage = screenState.error
            Logger.log("show error message : ${errorMessage}")
            // This is set during composition on every pass in the ERROR state. The dialog stays
            // shown until OK resets the screen state to EMPTY and this branch is no longer taken.
            isShowDialog.value = true
            DialogMessage(
                isDialogMessageOpen = isShowDialog,
                navHostController = navHostController,
                message = errorMessage,
                onClickOK = {
                    isShowDialog.value = !isShowDialog.value
                    emptyScreenState(onHandleEvent)
                },
                onClickCancel = {},
                showCancelButton = false
            )

        }
        is ScreenState.SUCCESS<*> -> {
            // SUCCESS only triggers a reset here; the category data itself arrives through
            // organizationCategoryList, not through this state.
            emptyScreenState(onHandleEvent)
        }

        is ScreenState.NAVIGATE -> {
            emptyScreenState(onHandleEvent)
        }
        else->{

        }
    }
}

/**
 * Sends EMPTY as the new screen state so the branch above that called it is not taken again on the
 * next recomposition.
 */
fun emptyScreenState(onHandleEvent: (GovernmentOfficeEvent) -> Unit) {
    onHandleEvent(
        GovernmentOfficeEvent.EventOnScreenStateChanged(
            ScreenState.EMPTY)
    )
}

@Composable
fun InitDependency(
    onHandleEvent: (GovernmentOfficeEvent) -> Unit,
    uiState: () -> GovernmentOfficeState
) {
    // Keyed on Unit, so the request is sent once each time this enters composition. Leaving the
    // screen and coming back sends it again.
    LaunchedEffect(Unit) {
        onHandleEvent(GovernmentOfficeEvent.EventGetOrganizationList)
    }
}
