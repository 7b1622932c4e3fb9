/*
 * Shows the government office categories as a five-column grid of image cards, backed by
 * FilterGovernmentOfficeVM. The entry composable collects the view model state and passes the view
 * model's event handler to three helpers. InitDependency asks for the category list once, and
 * ScaffoldScreen draws the grid when the list arrives. ManageScreenState reacts to the separate
 * screen-state flow by showing a progress view, showing an error dialog, or resetting to EMPTY.
 * Tapping a card opens either a sub-menu or an office list, and passes the card's name up through
 * selectTitle.
 */
package com.fenriria.geokrishi.partner.features.menunew.govOfficeFilter.screen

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
import androidx.compose.runtime.getValue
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
import com.fenriria.geokrishi.partner.features.menunew.govOfficeFilter.event.FilterGovernmentOfficeEvent
import com.fenriria.geokrishi.partner.features.menunew.govOfficeFilter.state.FilterGovernmentOfficeState
import com.fenriria.geokrishi.partner.features.menunew.govOfficeFilter.vm.FilterGovernmentOfficeVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.navigation.Screen
import com.fenriria.geokrishi.partner.utils.Logger

@Composable
fun FilterGovernmentOfficeCateoryScreen(
    isExpanded: Boolean,
    navController: NavHostController,
    category: String?,
    viewModel: FilterGovernmentOfficeVM,
    selectTitle: ((String) -> Unit)
) {

    val context = LocalContext.current
    // screenState is a flow inside the state object, so it is collected on its own. A new state
    // object and a new screen-state emission each cause recomposition.
    val uiState = viewModel.uiStateUI.collectAsState()
    val screenState by uiState.value.screenState.collectAsState()
    // Passing uiState as a lambda means uiState.value is read inside the child when it is called,
    // not here.
    InitDependency(
        viewModel::onHandleEvent,
        uiState = { uiState.value },
        category = category
    )

    ManageScreenState(
        viewModel::onHandleEvent,
        screenState = screenState,
        navHostController = navController
    )

    ScaffoldScreen(
        viewModel::onHandleEvent,
        uiState = { uiState.value },
        navController,
        selectTitle = selectTitle
    )

}

@Composable
fun ScaffoldScreen(
    onHandleEvent: (FilterGovernmentOfficeEvent) -> Unit,
    uiState: () -> FilterGovernmentOfficeState,
    navController: NavHostController,
    selectTitle: ((String) -> Unit)
) {
    // Nothing is drawn while the list is null. An empty list gives an empty grid.
    val list = uiState().organizationCategoryList.collectAsState()
    list.value?.let {
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(32.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // There are always five equal columns with 32.dp gaps, and each card asks for 220.dp
            // within its cell.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalArrangement = Arrangement.spacedBy(32.dp)
            ) {
                items(it) { item ->
                    val isImageLoader = remember { mutableStateOf(true) }
                    CardWithImageText(
                        image = rememberAsyncImagePainter(
                            model = "${item.icon}",
                            onSuccess = {
                                isImageLoader.value = false
                            },
                            onError = {
                                isImageLoader.value = false
                            }
                        ),
                        title = item.name ?: "",
                        imageSize = 75.dp,
                        fontSize = 25.sp,
                        action = {
                            if (item.hasChildren != null) {
                                // When hasChildren is true, the card opens the sub-menu with
                                // category=id. When it is false, the card opens the office list
                                // with type=id. When it is null, no navigation happens, but the
                                // title is still sent. For example, id 7 with hasChildren false
                                // navigates to the office list route with ?type=7.
                                if (item.hasChildren!!) {
                                    //Open Sub menu for government
                                    Logger.log("sub menu")
                                    // A card with a null id does not navigate at all.
                                    item.id?.let { id ->
                                        navController.navigate(
                                            "${Screen.MenuScreenGovSubMenuItem.route}?category=$id"
                                        )
                                    }
                                } else {
                                    //Open government office list
                                    Logger.log("office list")
                                    item.id?.let { id ->
                                        navController.navigate(
                                            "${Screen.MenuScreenGovSubMenuForOfficeList.route}?type=$id"
                                        )
                                    }
                                }

                            }
                            item.name?.let { name ->
                                selectTitle.invoke(name)
                            }

                        },
                        modifier = Modifier.size(220.dp),
                        contentScale = ContentScale.Fit,
                        imageShape = RoundedCornerShape(0),
                        maxLines = 2,
                        isImageLoader = isImageLoader.value
                    )
                }
            }

        }
    }
}

@Composable
fun ManageScreenState(
    onHandleEvent: (FilterGovernmentOfficeEvent) -> Unit,
    screenState: ScreenState,
    navHostController: NavHostController
) {
    // The flag is remembered across recompositions so DialogMessage can close itself through it.
    val isMessageDialogOpen = remember { mutableStateOf(false) }
    when (screenState) {
        is ScreenState.EMPTY -> {

        }
        is ScreenState.ERROR -> {
            val error = screenState.error
            Logger.log("show error message : " + error)
            // The flag is set to true on each composition while the state is ERROR. onClickOK must
            // also reset the state to EMPTY, otherwise the dialog would reopen straight away.
            isMessageDialogOpen.value = true
            // The dialog gets the same mutable flag it is shown from, and has only an OK button
            // because showCancelButton is false.
            DialogMessage(
                isDialogMessageOpen = isMessageDialogOpen,
                navHostController = navHostController,
                message = error,
                onClickOK = {
                    isMessageDialogOpen.value = !isMessageDialogOpen.value
                    emptyScreenState(onHandleEvent = onHandleEvent)
                },
                onClickCancel = {},
                showCancelButton = false
            )

        }
        is ScreenState.LOADING -> {
            // LOADING covers the screen with a progress view and the please_wait text until
            // another state arrives.
            ProgressScreen(
                navHostController, message = stringResource(R.string.please_wait)
            )
        }
        is ScreenState.SUCCESS<*> -> {
            // SUCCESS is consumed at once by resetting to EMPTY, so any loaded data has to reach
            // the grid through organizationCategoryList, not through this state.
            emptyScreenState(onHandleEvent)
        }
        is ScreenState.NAVIGATE -> {
            // NAVIGATE is reset the same way. No navigation is done here.
            emptyScreenState(onHandleEvent)
        }
    }

}

/**
 * Sends EventOnScreenStateChanged with EMPTY. It is shared by the error dialog's OK button and by
 * the SUCCESS and NAVIGATE branches.
 */
fun emptyScreenState(onHandleEvent: (FilterGovernmentOfficeEvent) -> Unit) {
    onHandleEvent.invoke(FilterGovernmentOfficeEvent.EventOnScreenStateChanged(ScreenState.EMPTY))
}

@Composable
fun InitDependency(
    onHandleEvent: (FilterGovernmentOfficeEvent) -> Unit,
    uiState: () -> FilterGovernmentOfficeState,
    category: String?
) {
    // The Unit key runs the block once each time this composable enters composition. A later
    // change to category does not request the list again.
    LaunchedEffect(Unit) {
        category?.let {
            // The category must be numeric. For example, "12" requests parent 12, while a
            // non-numeric value makes toInt throw. A null category sends no request, so the grid
            // stays empty.
            val parentId = category.toInt()
            onHandleEvent.invoke(FilterGovernmentOfficeEvent.EventGetOrganizationList(parentId))
        }

    }
}
