/*
 * Runs the livestock phase screens. LiveStockPhaseScreenNew asks the view model for data once and
 * passes each screen state to ManageScreenState. It gives a phase list and a step screen to the
 * two-pane top bar host. The step screen finds the current phase and activity from the selected
 * indices, using getOrNull, and writes back the activity count. It shows a row of activity
 * indicators, the activity's audio, and its steps sorted by StepOrderComparator. A drag detector
 * and a drag-end navigator share one direction state for swiping between activities.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CommonScreenTopBarLeftAndRightScreen
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.common.audio.AudioPlayer
import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.krishiGyan.model.LivestockCategoryResponse
import com.fenriria.geokrishi.partner.features.liveStockDetail.event.LiveStockEvent
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse.Phase.ActivityInfo.Step
import com.fenriria.geokrishi.partner.features.liveStockDetail.state.LiveStockState
import com.fenriria.geokrishi.partner.features.liveStockDetail.vm.LiveStockVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState

/**
 * Root of the livestock phase screens.
 */
@Composable
fun LiveStockPhaseScreenNew(
    navController: NavHostController,
    viewModel: LiveStockVM,
    audioVm: AudioVm,
    liveStock: LivestockCategoryResponse.LivestockCategoryItem?,
    isExpanded: Boolean = false
) {
    val uiState by viewModel.uiStateUI.collectAsState()
    val screenState by uiState.screenState.collectAsState()
    // Keyed on Unit, so the request is sent once on entry. liveStock is sent even when it is null.
    LaunchedEffect(key1 = Unit) {
        viewModel.onHandleEvent(LiveStockEvent.EventOnGetData(liveStock))
    }

    ManageScreenState(screenState, navController, viewModel::onHandleEvent)

    // The first lambda gets the step screen and the second gets the phase list. Both read the
    // current state through { uiState }.
    CommonScreenTopBarLeftAndRightScreen(
        uiState.appBarTitle.collectAsState().value,
        navController,
        isExpanded,
        { LiveStockStepScreen(viewModel::onHandleEvent, { uiState }, audioVm, isExpanded) },
        { LiveStockPhaseScreen(viewModel::onHandleEvent, { uiState }, audioVm, isExpanded) },
        {}
    )
}

/**
 * One card for each phase. Null phases give an empty list, while null entries inside the list are
 * passed on as they are.
 */
@Composable
fun LiveStockPhaseScreen(
    onHandleEvent: (LiveStockEvent) -> Unit,
    uiState: () -> LiveStockState,
    audioVm: AudioVm,
    isExpanded: Boolean
) {
    val phases = uiState().liveStockDetail.collectAsState().value?.phases ?: emptyList()
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        items(phases.size) {
            PhaseCardItemContent(phases, isExpanded, uiState, phases, audioVm, onHandleEvent)(this, it)
        }
    }
}

@Composable
fun LiveStockStepScreen(
    onHandleEvent: (LiveStockEvent) -> Unit,
    uiState: () -> LiveStockState,
    audioVm: AudioVm,
    isExpanded: Boolean
) {
    // getOrNull turns an index that is out of range into null. Example: index 3 with two phases
    // gives null, so activityInfoList is empty and only the empty indicator row is drawn.
    val phases = uiState().liveStockDetail.collectAsState().value?.phases ?: emptyList()
    val phase = phases.getOrNull(uiState().selectedPhaseIndex.collectAsState().value)
    val activityInfoList = phase?.activityInfo ?: emptyList()
    val selectedActivityInfoIndex = uiState().selectedActivityInfoIndex.collectAsState().value
    // Written during composition on every pass, so selectedActivityInfoSize always matches the
    // activity count of the current phase.
    uiState().selectedActivityInfoSize.value = activityInfoList.size
    val currentActivityInfo = activityInfoList.getOrNull(selectedActivityInfoIndex)
    // Starts at -1. The same object is given to PhaseSwipeGesture and to PhaseStepNavigation.
    val direction = remember { mutableStateOf(-1) }

    ConstraintLayout(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        val (phaseStepItem, phaseDetailView, stepView) = createRefs()
        LazyRow(
            modifier = Modifier.constrainAs(phaseStepItem, LiveStockPhaseScreenNewFirstConstraints),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // One indicator for each activity info of the phase. The selected index is passed
            // along so each indicator can compare it with its own position.
            items(activityInfoList.size) {
                LiveStockPhaseItemsContent(
                    activityInfoList,
                    isExpanded,
                    selectedActivityInfoIndex,
                    activityInfoList,
                    uiState,
                    audioVm
                )(this, it)
            }
        }
        Box(modifier = Modifier.constrainAs(phaseDetailView, LiveStockPhaseScreenNewStepConstraints(phaseStepItem))) {
            // The isNullOrEmpty check means audio is non-null at the !!. No audio means no player.
            if (!currentActivityInfo?.audio.isNullOrEmpty()) {
                AudioPlayer(currentActivityInfo?.audio!!, audioVm, isExpanded)
            }
        }
        if (currentActivityInfo != null) {
            // sortedWith returns a new list ordered by StepOrderComparator, so the model's own
            // list keeps its order.
            val steps = currentActivityInfo.steps?.sortedWith(StepOrderComparator<Step>()) ?: emptyList()
            LazyColumn(
                modifier = Modifier
                    .constrainAs(stepView, PhaseDetailConstraints(phaseDetailView))
                    .pointerInput(Unit) {
                        detectDragGestures(
                            onDragEnd = PhaseStepNavigation(uiState, audioVm, direction),
                            onDrag = PhaseSwipeGesture(direction)
                        )
                    }
            ) {
                // The activity's content comes first, then one item for each sorted step.
                item {
                    with(ActivityInfoContent(isExpanded, currentActivityInfo)) { Content() }
                }
                items(steps.size) {
                    with(StepItemContent(steps, isExpanded)) { Content(it) }
                }
            }
        }
    }
}

/**
 * LOADING shows progress and ERROR shows a one-button dialog. SUCCESS and NAVIGATE are reset to
 * EMPTY, and any other state draws nothing.
 */
@Composable
fun ManageScreenState(
    screenState: ScreenState,
    navHostController: NavHostController,
    onHandleEvent: (LiveStockEvent) -> Unit
) {
    val isMessageDialogOpen = remember { mutableStateOf(false) }

    when (screenState) {
        is ScreenState.LOADING -> {
            ProgressScreen(navHostController, stringResource(id = R.string.please_wait))
        }

        is ScreenState.ERROR -> {
            // Set during composition, so the dialog stays open while the state is ERROR.
            isMessageDialogOpen.value = true
            DialogMessage(
                isDialogMessageOpen = isMessageDialogOpen,
                navHostController = navHostController,
                message = screenState.error,
                onClickOK = {
                    isMessageDialogOpen.value = !isMessageDialogOpen.value
                    emptyScreenState(onHandleEvent)
                },
                onClickCancel = {},
                showCancelButton = false
            )
        }

        is ScreenState.SUCCESS<*>, is ScreenState.NAVIGATE -> {
            // Runs during composition, so these states are cleared as soon as they arrive.
            emptyScreenState(onHandleEvent)
        }

        else -> {
        }
    }
}

/**
 * Sends EventOnScreenStateChanged with EMPTY through the given handler.
 */
fun emptyScreenState(onHandleEvent: (LiveStockEvent) -> Unit) {
    onHandleEvent(LiveStockEvent.EventOnScreenStateChanged(ScreenState.EMPTY))
}
