/*
 * Builds a two-pane tools screen: the left pane lists tool categories as image cards, and the
 * right pane shows the calculator for the selected index. ToolVM exposes a flow of ToolsState, and
 * each ToolsState holds its own flows (screen state, category name, selected index, tool list).
 * Each composable collects only the flows it needs. User actions go back to the view model as
 * ToolsEvent values through onHandleEvent. On first composition PreparedData is sent before
 * FetchCropList, and the screen state chooses between a progress view, an error dialog and a reset
 * to EMPTY.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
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
import com.fenriria.geokrishi.partner.features.common.CommonScreenTopBarLeftAndRightScreen
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState
import com.fenriria.geokrishi.partner.features.tools.vm.ToolVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.utils.Logger

@Composable
fun Tool_Screen(
    navController: NavHostController,
    viewModel: ToolVM
) {

    val context = LocalContext.current
    val uiState by viewModel.uiStateUI.collectAsState()
    // screenState is collected from whichever ToolsState the outer flow currently holds, so a new
    // ToolsState emission switches this collector to that object's flow.
    val screenState by uiState.screenState.collectAsState()

    InitDependency(viewModel)
    ManageScreenState(context, uiState, screenState, navController) { viewModel.onHandleEvent(it) }
    // uiState is passed as a lambda, so each child reads the current delegated value at the moment
    // it invokes it, not a copy taken here.
    ScaffoldScreen({ uiState } , context , navController){viewModel.onHandleEvent(it) }

}

@Composable
private fun ScaffoldScreen(
    uiState: () -> ToolsState,
    context: Context?,
    controller: NavHostController,
    onHandleEvent: (ToolsEvent) -> Unit
) {
    // The title is the category name that OnToolsCategoryChange carries, so it changes together
    // with the selection.
    val selectedToolsCategory = uiState().selectedToolsCategory.collectAsState().value

    CommonScreenTopBarLeftAndRightScreen(
        title = selectedToolsCategory,
        navController = controller,
        isExpanded = true,
        rightScreen = {
            SelectedScreen(uiState, onHandleEvent)
        },
        leftScreen = {
            ToolCategory(uiState, onHandleEvent)
        },
        onBackPressed = {}
    )

}

@Composable
fun SelectedScreen(
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit
) {

    // Only indexes 0 to 3 map to a screen; any other value leaves the right pane empty.
    val selectedToolsIndex = uiState.invoke().selectedToolsIndex.collectAsState().value

    when (selectedToolsIndex) {

        0 -> {
            ShedDataScreenNew(uiState , onHandleEvent)
        }

        1 -> {

            FeedCalculatorScreenNew(uiState , onHandleEvent)
        }

        2 -> {

            FishCultureScreenNew(uiState , onHandleEvent)
        }

        3 -> {

            FertilizerCalculationScreenNew(uiState ,onHandleEvent)
        }

    }

}

@Composable
fun ToolCategory(
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit
) {
    val toolsList =
        uiState.invoke().dataListOfToolItem.collectAsState().value

    // While the tool list flow holds null, the left pane renders nothing.
    if (toolsList != null)
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            items(toolsList.size) {

                val item = toolsList[it]
                val painter = rememberAsyncImagePainter(item.image)
                // Each card collects the selected index itself, so a change in selection
                // recomposes every card and moves the highlight.
                val selectedToolsIndex by uiState().selectedToolsIndex.collectAsState()
                CardWithImageText(
                    image = painter, title = item.name, imageSize = 147.dp,
                    fontSize = 25.sp, action = { selectedIndex ->

                        if (!(uiState().selectedToolsIndex.value == selectedIndex)) {
                            // The event is sent only when the tapped card differs from the current
                            // selection. For example, with index 2 selected, tapping card 2 sends
                            // nothing, while tapping card 0 sends that card's name with index 0.
                            onHandleEvent.invoke(
                                ToolsEvent.OnToolsCategoryChange(
                                    categoryName = item.name,
                                    categoryIndex = selectedIndex
                                )
                            )
                        }

                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(height = 250.dp)
                        .padding(horizontal = 32.dp, vertical = 16.dp),
                    isSelected = selectedToolsIndex == toolsList.indexOf(item),
                    index = toolsList.indexOf(item),
                    contentScale = ContentScale.Fit,
                    imageShape = RoundedCornerShape(0.dp)
                )
            }

        }
}

@Composable
fun ManageScreenState(
    context: Context,
    uiState: ToolsState,
    screenState: ScreenState,
    navHostController: NavHostController,
    onHandleEvent: (ToolsEvent) -> Unit
) {

    // show is remembered across recompositions. The ERROR branch sets it to true on every
    // composition, so the dialog reopens for as long as the state stays ERROR. Cancel closes it
    // and sends EMPTY, which moves the state out of ERROR.
    val show = remember { mutableStateOf(false) }
    when (screenState) {


        is ScreenState.LOADING -> {

            ProgressScreen(navHostController, stringResource(R.string.please_wait))
        }

        is ScreenState.SUCCESS<*> -> {

        }

        is ScreenState.ERROR -> {

            val errorMessage = screenState.error

            Logger.log("show error message : $errorMessage")
            show.value = true
            DialogMessage(
                isDialogMessageOpen = show,
                navHostController = navHostController,
                message = errorMessage,
                onClickCancel = {
                    show.value = !show.value
                    emptyScreenState(onHandleEvent)
                },
                onClickOK = {

                },
                showOkButton = false
            )

        }

        is ScreenState.NAVIGATE -> {
            // NAVIGATE only resets the state to EMPTY; nothing in this screen navigates.
            emptyScreenState(onHandleEvent)
        }

        else -> {}
    }

}

fun emptyScreenState(onHandleEvent: (ToolsEvent) -> Unit) {
    // This is the single reset path shared by the error dialog's cancel action and the NAVIGATE
    // case.
    onHandleEvent(ToolsEvent.EventOnScreenStateChanged(ScreenState.EMPTY))
}

@Composable
fun InitDependency(viewModel: ToolVM) {
    // Keyed on Unit, so the effect runs once each time this composable enters composition, and the
    // two events are always sent in this order.
    LaunchedEffect(key1 = Unit) {
        viewModel.onHandleEvent(ToolsEvent.PreparedData)
        viewModel.onHandleEvent(ToolsEvent.FetchCropList)
    }
}
