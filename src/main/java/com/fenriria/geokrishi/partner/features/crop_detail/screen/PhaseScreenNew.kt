/*
 * Runs the crop phase screens. PhaseScreenNew asks the view model to load the crop once. It passes
 * every screen state to ManageScreenState, and it hands two panes to
 * CommonScreenTopBarLeftAndRightScreen: the step screen and the phase list. Both panes read
 * CropDetailState through a lambda and report user actions as CropDetailEvent values through
 * onHandleEvent. In PhaseStepScreen, a drag detector and a drag-end navigator share one remembered
 * direction state, so a swipe on the step list can move to another step. ManageScreenState shows
 * progress or an error dialog, and it resets the other settled states to EMPTY.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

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
import com.fenriria.geokrishi.partner.features.crop_detail.event.CropDetailEvent
import com.fenriria.geokrishi.partner.features.crop_detail.state.CropDetailState
import com.fenriria.geokrishi.partner.features.crop_detail.vm.CropDetailVM
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem
import com.fenriria.geokrishi.partner.frameworks.ScreenState

/**
 * Root of the crop phase screens. If crop is null, or its id is null, no data is requested and the
 * panes show whatever the state already holds.
 */
@Composable
fun PhaseScreenNew(
    navController: NavHostController,
    viewModel: CropDetailVM,
    audioVm: AudioVm,
    crop: CropItem?,
    isExpanded: Boolean = false
) {
    // uiState holds a CropDetailState whose fields are flows of their own, so each field is
    // collected separately where it is used.
    val uiState by viewModel.uiStateUI.collectAsState()
    val screenState by uiState.screenState.collectAsState()
    // Keyed on Unit, so OnStart is sent once each time this screen enters composition, not on
    // every recomposition. A null crop name is sent as "".
    LaunchedEffect(key1 = Unit) {
        crop?.id?.let {
            viewModel.onHandleEvent(CropDetailEvent.OnStart(it, crop.name ?: "", crop = crop))
        }
    }

    // Called on every recomposition, so the current screenState is always matched to progress, a
    // dialog or a reset.
    ManageScreenState(screenState, navController, viewModel::onHandleEvent)

    // The first lambda gets the step screen and the second gets the phase list. The panes get {
    // uiState } rather than a value, so each read takes the state current at that moment.
    CommonScreenTopBarLeftAndRightScreen(
        uiState.appBarTitle.collectAsState().value,
        navController,
        isExpanded,
        { PhaseStepScreen(viewModel::onHandleEvent, { uiState }, audioVm, isExpanded) },
        { PhaseListScreen(viewModel::onHandleEvent, { uiState }, audioVm, isExpanded) },
        {}
    )
}

/**
 * Lists every phase of the crop. A null phaseList is treated as empty, so nothing is drawn.
 */
@Composable
fun PhaseListScreen(
    onHandleEvent: (CropDetailEvent) -> Unit,
    uiState: () -> CropDetailState,
    audioVm: AudioVm,
    isExpanded: Boolean
) {
    val phaseList = uiState().phaseList.collectAsState().value ?: emptyList()
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        items(phaseList.size) {
            // PhaseScreenItemContent is built from the list and then invoked with this
            // LazyItemScope and the item index.
            PhaseScreenItemContent(phaseList, isExpanded, uiState, phaseList, onHandleEvent, audioVm)(this, it)
        }
    }
}

/**
 * Shows the step indicators for the phase, the selected step's audio, and its notice, description
 * and steps. Swiping over that content can change the step.
 */
@Composable
fun PhaseStepScreen(
    onHandleEvent: (CropDetailEvent) -> Unit,
    uiState: () -> CropDetailState,
    audioVm: AudioVm,
    isExpanded: Boolean
) {
    val phaseSteps = uiState().phaseStepList.collectAsState().value
    val phaseDetail = uiState().phaseStepItem.collectAsState().value
    val selectedStepIndex = uiState().selectedStepIndex.collectAsState().value
    // Starts at -1 and survives recomposition. The same state object is handed to
    // PhaseItemSwipeDetector (onDrag) and PhaseItemStepNavigator (onDragEnd).
    val direction = remember { mutableStateOf(-1) }

    ConstraintLayout(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // Each later view is placed by constraints that take the earlier view's reference: the
        // audio box uses phaseStepItem, and the step list uses phaseDetailView.
        val (phaseStepItem, phaseDetailView, stepView) = createRefs()
        LazyRow(
            modifier = Modifier.constrainAs(phaseStepItem, StepConstraints),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // With no step list yet, the row stays empty.
            if (phaseSteps != null) {
                items(phaseSteps.size) {
                    PhaseIndicatorItemContent(
                        phaseSteps,
                        isExpanded,
                        selectedStepIndex,
                        phaseSteps,
                        StepIndexChangeHandler(uiState, onHandleEvent, audioVm)
                    )(this, it)
                }
            }
        }
        Box(modifier = Modifier.constrainAs(phaseDetailView, PhaseStepItemConstraints(phaseStepItem))) {
            // The isNullOrEmpty check means voice is non-null at the !! below. A missing or empty
            // voice draws no player.
            if (!phaseDetail?.voice.isNullOrEmpty()) {
                AudioPlayer(phaseDetail?.voice!!, audioVm, isExpanded)
            }
        }
        // Nothing is drawn under the audio box until a step item is selected.
        if (phaseDetail != null) {
            val steps = phaseDetail.steps ?: emptyList()
            LazyColumn(
                modifier = Modifier
                    .constrainAs(stepView, PhaseDetailConstraints(phaseDetailView))
                    .pointerInput(phaseSteps) {
                        detectDragGestures(
                            onDragEnd = PhaseItemStepNavigator(
                                phaseSteps?.size ?: 0,
                                uiState,
                                audioVm,
                                onHandleEvent,
                                direction
                            ),
                            onDrag = PhaseItemSwipeDetector(direction)
                        )
                    }
            ) {
                // One notice item and one description item come first, then one item for each
                // step. Null steps were turned into an empty list above.
                item { PhaseStepNotifyText(phaseDetail, isExpanded)(this) }
                item { PhaseStepDescription(isExpanded, phaseDetail.description)(this) }
                items(steps.size) { PhaseItemContent(steps, isExpanded)(this, it) }
            }
        }
    }
}

/**
 * Turns a ScreenState into UI. LOADING shows a progress screen, ERROR shows a one-button dialog,
 * SUCCESS and NAVIGATE reset straight to EMPTY, and every other state draws nothing.
 */
@Composable
fun ManageScreenState(
    screenState: ScreenState,
    navHostController: NavHostController,
    onHandleEvent: (CropDetailEvent) -> Unit
) {
    // Remembered across recompositions and passed to DialogMessage as its open flag.
    val isMessageDialogOpen = remember { mutableStateOf(false) }

    when (screenState) {
        is ScreenState.LOADING -> {
            ProgressScreen(navHostController, stringResource(id = R.string.please_wait))
        }

        is ScreenState.ERROR -> {
            // Set during composition, so the dialog is open on every pass while the state stays
            // ERROR.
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
            // Runs during composition. These states only need to be cleared, so the next SUCCESS
            // or NAVIGATE counts as a new change.
            emptyScreenState(onHandleEvent)
        }

        else -> {
        }
    }
}

/**
 * Sends EventOnScreenStateChanged with EMPTY through the given handler.
 */
fun emptyScreenState(onHandleEvent: (CropDetailEvent) -> Unit) {
    onHandleEvent(CropDetailEvent.EventOnScreenStateChanged(ScreenState.EMPTY))
}
