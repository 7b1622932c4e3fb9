/*
 * Shows a grid of sub-menu categories and sends the user on to a category's screen, with all
 * changes flowing back to the view model as SubMenuEvent values. SubMenuScreen reads the view
 * model's uiStateUI flow and then the screenState flow nested inside it. It passes both to three
 * composables that run side by side. InitDependency sends the sub-menu type once.
 * ManageScreenState shows a spinner or an error dialog, or resets finished states to EMPTY.
 * ScaffoldScreen draws the category cards and, when one is tapped, navigates and reports the new
 * title.
 */
package com.fenriria.geokrishi.partner.features.menunew.subMenu.screen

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.menunew.subMenu.event.SubMenuEvent
import com.fenriria.geokrishi.partner.features.menunew.subMenu.state.SubMenuState
import com.fenriria.geokrishi.partner.features.menunew.subMenu.vm.SubMenuVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.navigation.Screen
import com.fenriria.geokrishi.partner.utils.Logger

@Composable
fun SubMenuScreen(
    isExpanded: Boolean,
    navController: NavHostController,
    type: String?,
    viewModel: SubMenuVM,
    selectTitle: (String) -> Unit
) {
    val context = LocalContext.current
    // screenState is a flow held inside the current SubMenuState, so when uiStateUI emits a new
    // state object, this collection moves to that object's flow.
    val uiState by viewModel.uiStateUI.collectAsState()
    val screenState by uiState.screenState.collectAsState()
    InitDependency(
        onHandleEvent = viewModel::onHandleEvent,
        uiState = { uiState },
        type = type
    )
    ManageScreenState(
        onHandleEvent = viewModel::onHandleEvent,
        uiState = { uiState },
        navHostController = navController,
        screenState = screenState

    )

    ScaffoldScreen(
        onHandleEvent = viewModel::onHandleEvent,
        uiState = { uiState },
        navController = navController,
        selectTitle = selectTitle
    )

}

@Composable
fun ScaffoldScreen(
    onHandleEvent: (SubMenuEvent) -> Unit,
    uiState: () -> SubMenuState,
    navController: NavHostController,
    selectTitle: (String) -> Unit
) {
    // Nothing is drawn while the category list is null, and an empty list gives an empty grid.
    val menuCategoryListState by uiState().menuCategoryList.collectAsState()
    menuCategoryListState?.let { categoryList ->
        Box(
            Modifier
                .fillMaxWidth(1f)
                .padding(32.dp)
        ) {

            // The grid always has five columns, whatever the width, with 32 dp between rows and
            // columns.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalArrangement = Arrangement.spacedBy(32.dp),
            ) {
                items(categoryList) { category ->
                    val loading = remember { mutableStateOf(true) }
                    val imagePainter =
                        rememberAsyncImagePainter(
                            model = category.icon.toString(),
                            onSuccess = {
                                loading.value = false
                            },
                            onError = {
                                loading.value = false
                            }
                        )
                    CardWithImageText(
                        image = imagePainter,
                        title = category.name ?: "",
                        imageSize = 75.dp,
                        fontSize = 25.sp,
                        action = {
                            if (category.slug != null) {
                                // isLink picks the target: true opens the org links screen and
                                // false opens the office list. Both receive the slug as the type
                                // query argument.
                                if (category.isLink!!) {
                                    navController.navigate(Screen.MenuScreenOrgLinks.route + "?type=${category.slug}") {
                                        // Pops back to the graph's start destination and saves the
                                        // popped screens' state. restoreState brings that state
                                        // back when a route is revisited, and launchSingleTop
                                        // keeps a second copy of the same route off the top of the
                                        // stack.
                                        popUpTo(navController.graph.findStartDestination().id) {
                                            saveState = true
                                        }
                                        launchSingleTop = true
                                        restoreState = true
                                    }
                                } else
                                    navController.navigate(Screen.MenuScreenOfficeList.route + "?type=${category.slug}") {
                                        popUpTo(navController.graph.findStartDestination().id) {
                                            saveState = true
                                        }
                                        launchSingleTop = true
                                        restoreState = true
                                    }
                                // The title goes to both the view model and the parent callback,
                                // and only after navigate is called; a null name skips both.
                                category.name?.let {
                                    onHandleEvent(SubMenuEvent.OnAppBarTitleChange(it))
                                    selectTitle.invoke(it)
                                }

                            }
                        },
                        modifier = Modifier.size(220.dp),
                        contentScale = ContentScale.Fit,
                        imageShape = RoundedCornerShape(0),
                        isImageLoader = loading.value
                    )
                }

            }
        }
    }
}

@Composable
fun ManageScreenState(
    onHandleEvent: (SubMenuEvent) -> Unit,
    uiState: () -> SubMenuState,
    navHostController: NavHostController,
    screenState: ScreenState

) {

    // The flag survives recomposition, so DialogMessage can close itself by setting it false.
    val showDialogMessage = remember { mutableStateOf(false) }

    when (screenState) {
        is ScreenState.LOADING -> {
            ProgressScreen(
                navHostController = navHostController,
                message = stringResource(R.string.please_wait)
            )
        }

        is ScreenState.ERROR -> {
            val errorMessageDesc = screenState.error
            Logger.log("show error message : $errorMessageDesc")
            // Reopens the dialog on every recomposition while the state stays ERROR, so dismissing
            // alone would not hide it; onClickOK also resets the state to EMPTY, which ends this
            // branch.
            showDialogMessage.value = true
            DialogMessage(
                isDialogMessageOpen = showDialogMessage,
                navHostController = navHostController,
                message = errorMessageDesc,
                onClickOK = {
                    showDialogMessage.value = !showDialogMessage.value
                    emptyScreenState(onHandleEvent)
                },
                onClickCancel = {},
                showCancelButton = false
            )
        }

        is ScreenState.SUCCESS<*> -> {
            // This runs during composition, so the reset event is sent again on each recomposition
            // until the state turns EMPTY, which falls into the branch that draws nothing.
            emptyScreenState(onHandleEvent)
        }

        is ScreenState.NAVIGATE -> {
            emptyScreenState(onHandleEvent)
        }

        else -> {}
    }


}

/**
 * Shared by the error dialog's OK button and the SUCCESS and NAVIGATE branches. It marks the
 * current state as handled so the screen does not react to it again.
 */
fun emptyScreenState(
    onHandleEvent: (SubMenuEvent) -> Unit
) {
    onHandleEvent(
        SubMenuEvent.EventOnScreenStateChanged(ScreenState.EMPTY)
    )
}

@Composable
fun InitDependency(
    onHandleEvent: (SubMenuEvent) -> Unit,
    uiState: () -> SubMenuState,
    type: String?
) {
    // Keyed on Unit, so it runs once when the screen enters composition; a later change to type
    // sends nothing new, and a null type sends nothing.
    LaunchedEffect(Unit) {
        type?.let { onHandleEvent(SubMenuEvent.OnSubMenuClick(it)) }
    }
}
