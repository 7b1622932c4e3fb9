/*
 * Builds the crop and livestock knowledge screen in Jetpack Compose from a view model's observable
 * state. The entry composable sends a one-time fetch event and reacts to the loading, error,
 * success and navigate screen states. It then draws a top-bar scaffold holding two content panels.
 * One panel lists a title, crop categories and animal categories, and the other shows a crop grid
 * or a livestock grid depending on the isCrop flag. Each action flows back to the view model
 * through a single onHandleEvent callback, and finished states are reset to EMPTY so they are
 * acted on once.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CommonScreenTopBarLeftAndRightScreen
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.krishiGyan.event.GyanEvent
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem
import com.fenriria.geokrishi.partner.features.krishiGyan.model.LivestockCategoryResponse
import com.fenriria.geokrishi.partner.features.krishiGyan.state.GyanState
import com.fenriria.geokrishi.partner.features.withoutHilt.crop_detail.vm.GyanVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.utils.Logger

@Composable
fun GyanKendra(viewModel: GyanVM, navController: NavHostController,isExpanded: Boolean = false) {
    val context = LocalContext.current
    // Outer state holder whose fields are themselves flows, so each one is collected separately
    // where it is read.
    val uiState by viewModel.uiStateUI.collectAsState()
    // Collected here so ManageScreenState recomposes whenever the view model moves between
    // loading, error, success and navigate.
    val screenState by uiState.screenState.collectAsState()
    // Runs inside composition so the fetch is tied to this screen's presence in the tree.
    InitDependency(viewModel)

    ManageScreenState(context, screenState, navController, viewModel::onHandleEvent)

    // The state is passed as a lambda, so each child reads the current GyanState when it composes
    // instead of a value captured here.
    ScaffoldScreen(viewModel::onHandleEvent, { uiState }, navController, context, isExpanded)


}

@Composable
fun ScaffoldScreen(
    onHandleEvent: (GyanEvent) -> Unit,
    uiState: () -> GyanState,
    navController: NavHostController,
    context: Context,
    isExpanded: Boolean
) {
    // The title is read from its own flow in GyanState, so emitting a new title is enough to
    // refresh the bar.
    CommonScreenTopBarLeftAndRightScreen(
        uiState().appTitle.collectAsState().value,
        navController,
        true,
        {
            // First content slot: the crop or livestock grid chosen by isCrop.
            CropAndLifeStockItemsScreenNew(
                onHandleEvent,
                uiState,
                navController,
                context,
                isExpanded
            )
        },
        {
            // Second content slot: the scrollable list of crop and animal categories.
            CropAndLifeStockScreenNew(
                onHandleEvent,
                uiState,
                navController,
                context,
                isExpanded
            )
        },
        {}
    )

}

@Composable
fun CropAndLifeStockScreenNew(
    onHandleEvent: (GyanEvent) -> Unit,
    uiState: () -> GyanState,
    navController: NavHostController,
    context: Context,
    isExpanded: Boolean
) {
    // While this is null, the list shows only the title and the animal section.
    val cropCategoryItems = uiState().cropCategoryItems.collectAsState().value

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                CropTitleItem(context)
            }
            // One lazy row per category. CropAndLifeStockItem returns a builder that is invoked
            // with the item scope and index, so with 4 categories it is called for indices 0 to 3.
            cropCategoryItems?.let {
                items(it.size){ index ->
                    CropAndLifeStockItem(
                        it,
                        isExpanded,
                        uiState,
                        onHandleEvent,
                        it
                    )(this, index)
                }

            }

            // Called in the list scope after the crop rows, so animal categories come after them.
            AnimalCategoryItem(
                context,
                isExpanded,
                uiState,
                onHandleEvent
            )
        }
    }

}

@Composable
fun CropAndLifeStockItemsScreenNew(
    onHandleEvent: (GyanEvent) -> Unit,
    uiState: () -> GyanState,
    navController: NavHostController,
    context: Context,
    isExpanded: Boolean
) {
    // Toggling isCrop swaps between the two grids on the next recomposition, and only the chosen
    // section's flow is collected.
    if (uiState().isCrop.collectAsState().value) {
        CropListSection(
            uiState().cropItems.collectAsState().value, navController,
            isExpanded
        )
    } else {
        LiveStockListSection(
            uiState().liveStockItems.collectAsState().value, navController,
            isExpanded
        )
    }


}


@Composable
fun InitDependency(viewModel: GyanVM){
    // Keyed on Unit, so FetchData is sent once when this composable enters composition and not on
    // recomposition. Leaving the screen and coming back sends it again.
    LaunchedEffect(key1 = Unit) {
        viewModel.onHandleEvent(GyanEvent.FetchData)
    }

}


@Composable
fun ManageScreenState(
    context: Context,
    screenState: ScreenState,
    navHostController: NavHostController,
    onHandleEvent: (GyanEvent) -> Unit
) {
    // Remembered so the dialog's open flag survives recompositions while the error state persists.
    val isMessageDialogOpen = remember { mutableStateOf(false) }

    when (screenState) {
        is ScreenState.LOADING -> {
            ProgressScreen(
                navHostController,
                stringResource(id = R.string.please_wait)
            )
        }

        is ScreenState.ERROR -> {
            val error = screenState.error
            Logger.log("show error message : $error")
            // Set to true on every recomposition while the state is ERROR, so the dialog stays
            // closed only after the state is reset.
            isMessageDialogOpen.value = true
            // Rebuilt only when the flag holder or callback changes. Pressing OK flips the flag
            // from true to false and resets the screen state to EMPTY, which moves this when out
            // of the ERROR branch.
            val onDismiss = remember(isMessageDialogOpen, onHandleEvent) {
                {
                    isMessageDialogOpen.value = !isMessageDialogOpen.value
                    emptyScreenState(onHandleEvent)
                }
            }
            DialogMessage(
                isDialogMessageOpen = isMessageDialogOpen,
                navHostController = navHostController,
                message = error,
                onClickOK = onDismiss,
                onClickCancel = {},
                showCancelButton = false
            )
        }

        is ScreenState.SUCCESS<*> -> {
            // Success needs no UI here. Resetting to EMPTY consumes the state, so later
            // recompositions fall through to the else branch.
            emptyScreenState(onHandleEvent)
        }

        is ScreenState.NAVIGATE -> {
            // Consumes the navigate state in the same way; this function performs no navigation
            // itself.
            emptyScreenState(onHandleEvent)
        }

        else -> {
            // do nothing
        }
    }
}


/**
 * Plain helper, not composable, so it can be called from click handlers as well as from
 * composition.
 */
fun emptyScreenState(onHandleEvent: (GyanEvent) -> Unit) {
    onHandleEvent(GyanEvent.EventOnScreenStateChanged(ScreenState.EMPTY))
}

@Composable
fun CropListSection(
    cropList: List<CropItem>?,
    navController: NavHostController,
    isExpanded: Boolean
) {
    val context = LocalContext.current
    // A null list draws nothing rather than a placeholder.
    if (cropList != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // For example, 7 crops fill rows of 3, 3 and 1 when narrow, and rows of 5 and 2 when
            // expanded.
            LazyVerticalGrid(
                columns = GridCells.Fixed(if (isExpanded) 5 else 3), // 3 items per row, 5 when expanded
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(32.dp), // Space between rows
                horizontalArrangement = Arrangement.spacedBy(32.dp) // Space between items in a row
            ) {
                // CropListGridItem returns a builder that takes the item scope and index, and it
                // receives the whole list along with that index.
                items(cropList.size) {
                    CropListGridItem(cropList, context, isExpanded, navController)(this, it)
                }
            }
        }
    }
}

@Composable
fun LiveStockListSection(
    liveStockList: LivestockCategoryResponse?,
    navController: NavHostController,
    isExpanded: Boolean
) {
    // Same layout as CropListSection; a null response draws nothing.
    if (liveStockList != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            contentAlignment = Alignment.TopStart
        ) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(if (isExpanded) 5 else 3), // 3 items per row, 5 when expanded
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(32.dp), // Space between rows
                horizontalArrangement = Arrangement.spacedBy(32.dp) // Space between items in a row
            ) {
                // One grid cell for each entry counted by the response's size, each built by the
                // returned builder with its index.
                items(liveStockList.size) {
                    LiveStockItemContent(liveStockList, isExpanded, navController)(this, it)
                }
            }
        }
    }
}
