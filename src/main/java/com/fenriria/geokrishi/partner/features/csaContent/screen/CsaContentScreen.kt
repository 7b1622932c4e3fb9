/*
 * Builds a two-pane Compose screen where categories on the left choose which activities appear in
 * a grid on the right, and an activity's details open in a full-screen dialog. All data is read
 * from flows inside the CsaContentState emitted by CsaContentVM.uiStateUI. User actions go back to
 * the view model as CsaContentEvent values through onHandleEvent. On first composition a fetch
 * event is sent. ManageScreenState turns the current ScreenState into a progress or error overlay
 * and moves it back to EMPTY after navigation or when an error is dismissed. Closing the detail
 * dialog writes to the state's flows directly and then posts EMPTY.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.text.HtmlCompat
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.ButtonCompo
import com.fenriria.geokrishi.partner.features.common.CommonScreenTopBarLeftAndRightScreen
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.common.audio.AudioPlayer
import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.csaContent.event.CsaContentEvent
import com.fenriria.geokrishi.partner.features.csaContent.model.CSAActivityInfo
import com.fenriria.geokrishi.partner.features.csaContent.state.CsaContentState
import com.fenriria.geokrishi.partner.features.csaContent.vm.CsaContentVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.ui.theme.deepDarkBrown
import com.fenriria.geokrishi.partner.utils.Logger
import androidx.compose.foundation.lazy.grid.items as gridItems

/**
 * Entry point that wires the view model into the screen; every child gets the same onHandleEvent
 * reference, so all user input takes one path into CsaContentVM.
 */
@Composable
fun CsaContentScreen(
    navHostController: NavHostController,
    isExpanded : Boolean = false,
    viewModel: CsaContentVM,
    audioVm: AudioVm
) {

    val context = LocalContext.current
    val uiState by viewModel.uiStateUI.collectAsState()
    // screenState is itself a flow held inside the emitted state, so it is collected as a second
    // step; if uiStateUI emits a new CsaContentState, the collection switches to that object's
    // screenState.
    val state by uiState.screenState.collectAsState()


    InitDependency(viewModel)

    ManageScreenState(
        context = context,
        screenState = state,
        navHostController = navHostController,
        onHandleEvent = viewModel::onHandleEvent
    )

    // uiState is passed as a lambda, so each child reads the current state object whenever it runs
    // rather than one captured when this call was made.
    ScaffoldScreen(
        uiState = { uiState },
        context = context,
        navHostController = navHostController,
        isExpanded = isExpanded,
        onHandleEvent = viewModel::onHandleEvent,
        audioVm
    )
}



/**
 * Places the category pane on the left and the activity grid on the right of the shared top-bar
 * layout; the title is the selected category's name, or an empty string when no category or no
 * name is set.
 */
@Composable
fun ScaffoldScreen(
    uiState : () ->CsaContentState,
    context : Context,
    navHostController: NavHostController,
    isExpanded : Boolean,
    onHandleEvent : (CsaContentEvent) -> Unit,
    audioVm: AudioVm
){

    val csaCategory by uiState().selectedCategory.collectAsState()


    CommonScreenTopBarLeftAndRightScreen(
        title = csaCategory?.name ?: "",
        navController = navHostController,
        isExpanded = isExpanded,
        rightScreen = {
            CsaActivityList(
                uiState = uiState,
                onHandleEvent = onHandleEvent,
                audioVm=audioVm,
                context=context
            )
        },
        leftScreen = {
            CsaCategoryScreen(
                uiState = uiState,
                onHandleEvent=onHandleEvent
            )
        },
        onBackPressed = {})
}

/**
 * Renders the category pane; tapping a category sends EventOnCategoryChanged with that category,
 * and the view model decides which activities the right pane then shows.
 */
@Composable
fun CsaCategoryScreen(
    uiState : () -> CsaContentState,
    onHandleEvent: (CsaContentEvent) -> Unit
) {

    val categories by uiState().csaCategories.collectAsState()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 10.dp)
            .background(color = deepDarkBrown),
        contentAlignment = Alignment.TopStart,
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = " चरण रोज्नुहोस ",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            // The categories are shown in ascending order of their order field, for example orders
            // 3, 1, 2 appear as 1, 2, 3; when categories is null only the header is drawn.
            categories?.sortedBy {
                it.order
            }?.let {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    items(
                        items = it,
                        itemContent = { data ->

                            ButtonCompo(
                                isExpanded = true,
                                title = data.name?: "",
                                function = ( {
                                    onHandleEvent(CsaContentEvent.EventOnCategoryChanged(data))
                                })
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Shows the activity grid for the current activities and, on top of it, the detail dialog whenever
 * isCsaActivityDetailDialogOpen is true.
 */
@Composable
fun CsaActivityList(
    uiState : () -> CsaContentState,
    onHandleEvent: (CsaContentEvent) -> Unit,
    audioVm: AudioVm,
    context: Context
) {

    val activities by uiState().csaActivities.collectAsState()

    // When activities is null the grid is skipped, but the dialog below is still evaluated.
    activities?.let { data ->
        Box(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(32.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // Five fixed columns share the width after four 32dp gaps, so each card is (width −
            // 128dp) / 5 wide regardless of screen size.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalArrangement = Arrangement.spacedBy(32.dp)
            ) {


                gridItems(
                    items = data,
                    itemContent = {
                        CsaActivityCard(
                            data = it,
                            onHandleEvent=onHandleEvent
                        )
                    }
                )
            }
        }
    }

    // The dialog flag and the detail object are separate flows; both are reset together on every
    // close path so the dialog never reopens with stale content.
    val data = uiState().csaActivityDetail.collectAsState().value
    val isShow = uiState().isCsaActivityDetailDialogOpen.collectAsState ().value

    if (isShow){
        // Dismissing by outside tap or back does the same three steps as the Close button: clear
        // the flag, clear the detail, and post an EMPTY screen state.
        Dialog(
            onDismissRequest = {
                uiState().isCsaActivityDetailDialogOpen.value = false
                uiState().csaActivityDetail.value = null
                emptyScreenState(onHandleEvent)

            },
            properties = DialogProperties(
                dismissOnClickOutside = true
            )
        ) {
            Surface(modifier = Modifier.fillMaxSize()) {

                // If the flag is true while the detail is still null, the surface stays blank with
                // no Close button, and the dialog can then only be closed through
                // onDismissRequest.
                data?.let {
                    Column(
                        modifier = Modifier.fillMaxWidth()
                    ) {

                        /**close button*/
                        Button(onClick = {
                            uiState().isCsaActivityDetailDialogOpen.value = false
                            uiState().csaActivityDetail.value = null
                            emptyScreenState(onHandleEvent)
                        }) {
                            Text(text = "Close", color = Color.White)
                        }

                        Spacer(modifier = Modifier.height(4.dp))
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // Adds the detail content as items of this lazy column, passing along
                            // the audio view model and the event callback.
                            CsaActivityLazyContent(
                                list = it,
                                uiState = uiState,
                                dirty = 0,
                                audioVm = audioVm,
                                context = context,
                                onHandleEvent = onHandleEvent
                            )
                        }
                    }
                }
            }
        }
    }

}

/**
 * A plain function rather than a composable, so click and dismiss handlers can call it to return
 * the screen state to EMPTY through the view model.
 */
fun emptyScreenState(
    onHandleEvent: (CsaContentEvent) -> Unit
) {
    onHandleEvent(
        CsaContentEvent.EventOnScreenStateChanged(
            screenState = ScreenState.EMPTY
        )
    )
}

/**
 * LaunchedEffect keyed on Unit sends the fetch event once per entry into composition;
 * recompositions do not repeat it, but leaving and re-entering composition does.
 */
@Composable
fun InitDependency(viewModel: CsaContentVM) {
    LaunchedEffect(Unit) {
        viewModel.onHandleEvent(CsaContentEvent.EventOnFetchData)
    }
}

@Composable
fun  ManageScreenState(
    context: Context,
    screenState: ScreenState,
    navHostController: NavHostController,
    onHandleEvent: (CsaContentEvent) -> Unit
) {

    // Remembered across recompositions so the error dialog can read and toggle the same open flag.
    val isShowErrroMessage = remember {
        mutableStateOf(false)
    }
    when (screenState) {

        is ScreenState.LOADING -> {
            ProgressScreen(
                navHostController = navHostController,
                message = stringResource(R.string.please_wait)
            )
        }
        is ScreenState.ERROR -> {

            val message = (screenState).error
            Logger.log("show error message : $message")

            // The flag is set during composition, so it goes back to true on every recomposition
            // while the state is still ERROR; only the cancel handler's switch to EMPTY keeps the
            // dialog closed.
            isShowErrroMessage.value = true

            DialogMessage(
                isDialogMessageOpen = isShowErrroMessage,
                navHostController = navHostController,
                message = message,
                onClickCancel = {
                    isShowErrroMessage.value = !isShowErrroMessage.value
                    emptyScreenState(onHandleEvent)
                },
                onClickOK = { },
                showOkButton = false
            )
        }
        is ScreenState.SUCCESS<*> -> {

        }
        is ScreenState.NAVIGATE -> {
            // NAVIGATE is reset to EMPTY at once; no navigation is triggered from this branch.
            emptyScreenState(onHandleEvent)
        }
        else -> {

        }
    }
}

/**
 * Draws one activity's detail card with title, optional image, description and an audio button;
 * the audio player appears only for the activity currently selected in selectedCsaActivityDetail.
 */
@Composable
fun CsaActivityInfo(
    uiState: () -> CsaContentState,
    data: CSAActivityInfo,
    audioVm: AudioVm,
    context: Context
) {
    Card(
        modifier = Modifier
            .padding(16.dp),
        backgroundColor = colorResource(id = R.color.colorPrimary),
        elevation = 8.dp
    ) {

        Column(
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Missing parts become empty strings, so activityName "A" with a null name shows as
            // "A: ".
            Text(
                text = "${data.activityName ?: ""}: ${data.name ?: ""}",
                modifier = Modifier.padding(8.dp),
                color = Color.White,
                fontSize = 30.sp
            )

            if (data.image != null){

                AsyncImage(
                    ImageRequest.Builder(LocalContext.current).data(data.image.toString())
                        .crossfade(true).build(),
                    "fpp",
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth,
                )
            }
            // The description is parsed as HTML in legacy mode and then placed in a string
            // template, which turns the Spanned result into plain text. Tags are therefore removed
            // and any styling is lost; a null description shows as empty.
            Text(
                text = "${data.description?.let { HtmlCompat.fromHtml(it, 
                    HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) } ?: ""}",
                modifier = Modifier.padding(8.dp),
                color = Color.White,
                fontSize = 21.sp
            )

            // CsaActivityInfoSelectAction returns a function, and the trailing () calls it
            // immediately on each click.
            ButtonCompo(
                isExpanded = true,
                title = context.getString(R.string.listen_audio),
                function = {
                    CsaActivityInfoSelectAction(
                        uiState = uiState,
                        data = data,
                        audioVm = audioVm
                    )()
                }
            )

            // Only the card whose id equals the selected detail's id shows a player, so tapping
            // listen on a card moves the player to it once selection changes.
            if (uiState().selectedCsaActivityDetail.collectAsState().value?.id == data.id) {

                //only add when url is not empty or null
                if (data.audio.isNullOrEmpty() == false){
                    // The non-empty check here is what makes the !! on data.audio below hold,
                    // since a null audio never reaches that line.
                    AudioPlayer(
                        audioUrl =  data.audio!!,
                        audioVm = audioVm
                    )
                }
            }

        }
    }
}
