/*
 * Builds the dashboard screen in Jetpack Compose. DashBoard collects the view model's UI state and
 * the screen-state flow nested inside it, starts a one-time session load, passes screen-state
 * changes to ManageScreenState, and draws the tiled layout in ScaffoldScreen. Every event raised
 * here goes back through viewModel.onHandleEvent. ManageScreenState turns each typed success
 * result into a matching set-list event and then resets the screen state to EMPTY, so each result
 * is handled once. ScaffoldScreen places twelve fractional-size boxes in a ConstraintLayout: a
 * header strip, two rows of tiles, and a map and market-price panel at the bottom.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.dashboard.event.DashBoardEvent
import com.fenriria.geokrishi.partner.features.dashboard.state.DashBoardScreenState
import com.fenriria.geokrishi.partner.features.dashboard.state.DashBoardState
import com.fenriria.geokrishi.partner.features.dashboard.vm.DashBoardVM
import com.fenriria.geokrishi.partner.features.withHilt.home.screen.KrishiGyanSection
import com.fenriria.geokrishi.partner.features.withHilt.home.screen.MenuItems
import com.fenriria.geokrishi.partner.features.withHilt.home.screen.Palika
import com.fenriria.geokrishi.partner.features.withHilt.home.screen.SamuhikBazar
import com.fenriria.geokrishi.partner.features.withHilt.home.screen.Tools
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.sharedvm.SessionVM
import com.fenriria.geokrishi.partner.ui.theme.primary
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger

@Composable
fun DashBoard(
    viewModel: DashBoardVM,
    navController: NavHostController,
    isExpanded: Boolean = false,
    sessionVM: SessionVM
) {
    val context = LocalContext.current
    // The screen-state flow lives inside the UI state object, so it is collected in a second step
    // from the current uiState value.
    val uiState = viewModel.uiStateUI.collectAsState()
    val screenState = uiState.value.screenState.collectAsState()

    // Must be called from composition: its LaunchedEffect sends LoadSessionData only once, when
    // the dashboard first enters composition.
    InitDependency(viewModel)
    // Runs on every recomposition with the latest screen state; the handlers it calls reset the
    // state to EMPTY, so a result is not handled twice.
    ManageScreenState(context, screenState.value, navController) {
        viewModel.onHandleEvent(it)
    }
    // The state is passed as a getter rather than a value, so the read happens inside the child
    // tiles that call it, not here.
    ScaffoldScreen({ uiState.value }, context, navController, isExpanded, sessionVM) {
        viewModel.onHandleEvent(it)
    }

}
@Composable
private fun ScaffoldScreen(
    uiState: () -> DashBoardState,
    context: Context,
    navController: NavHostController,
    isExpanded: Boolean,
    sessionVM: SessionVM,
    onHandleEvent: (DashBoardEvent) -> Unit,
) {

    ConstraintLayout(
        Modifier
            .fillMaxHeight(1.0f)
            .fillMaxWidth(1.0f)
            .background(primary)
            .padding(10.dp)
    ) {
        // Twelve references, one per Box below. Links between siblings refer to boxes declared
        // later, which ConstraintLayout resolves because all references exist before any
        // constraint is set.
        val (topHeader, weatherReport, krishiGyanSection, marketPriceScreen, farmMap,
            publicRepresentative, videoSection, farmers, csaContain, toolsSection,
            menuItems, samuhikBazar
        ) = createRefs()



        // Header takes 10% of the height; both tile rows hang from its bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .fillMaxHeight(0.1f)
                .constrainAs(topHeader) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            TopHeader(sessionVM, navController, isExpanded)
        }
        // First row widths are 0.17 × 4 + 0.32 (weather) = 1.0 of the width, chained from parent
        // start to parent end.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.17f)
                .fillMaxHeight(0.2f)
                .constrainAs(farmers) {
                    // Top is tied to the header and bottom to the video tile, so this tile is
                    // placed between them vertically rather than pinned to the header.
                    top.linkTo(topHeader.bottom)
                    start.linkTo(parent.start)
                    bottom.linkTo(videoSection.top)
                    end.linkTo(krishiGyanSection.start)
                }
        ) {
            Farmer(
                uiState = uiState,
                context = context,
                navController = navController,
                isExpanded = isExpanded,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth(0.17f)
                .fillMaxHeight(0.2f)
                .constrainAs(krishiGyanSection) {
                    top.linkTo(topHeader.bottom)
                    start.linkTo(farmers.end)
                    end.linkTo(publicRepresentative.start)
                }
        ) {
            KrishiGyanSection(navController, isExpanded= isExpanded)
        }
        Box(
            modifier = Modifier
                .fillMaxWidth(0.17f)
                .fillMaxHeight(0.2f)
                .constrainAs(publicRepresentative) {
                    top.linkTo(topHeader.bottom)
                    start.linkTo(krishiGyanSection.end)
                    end.linkTo(samuhikBazar.start)
                }
        ) {
            Palika(navController, isExpanded = isExpanded)
        }
        Box(
            modifier = Modifier
                .fillMaxWidth(0.17f)
                .fillMaxHeight(0.2f)
                .constrainAs(samuhikBazar) {
                    top.linkTo(topHeader.bottom)
                    start.linkTo(publicRepresentative.end)
                    end.linkTo(weatherReport.start)
                }
        ) {
            SamuhikBazar(navController, isExpanded)
        }
        // The 0.32 width column on the right continues below this tile as the market-price panel:
        // 0.1 + 0.2 + 0.7 = 1.0 of the height.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.32f)
                .fillMaxHeight(0.2f)
                .constrainAs(weatherReport) {
                    top.linkTo(topHeader.bottom)
                    start.linkTo(samuhikBazar.end)
                    end.linkTo(parent.end)
                }
        ) {
            SetWeatherDataNew(navController, context, isExpanded,
                uiState = uiState)
        }
        // Constraints for this tile come from ScaffoldKishanVideoConstraints, which receives the
        // farmers and videoSection references.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.17f)
                .fillMaxHeight(0.2f)
                .constrainAs(csaContain, ScaffoldKishanVideoConstraints(farmers, videoSection))
        ) {
            CSAContain(context, isExpanded,navController)
        }
        Box(
            modifier = Modifier
                .fillMaxWidth(0.17f)
                .fillMaxHeight(0.2f)
                .constrainAs(videoSection) {
                    // Sits below the Krishi Gyan tile and shares its bottom edge with the CSA
                    // tile, so both second-row tiles line up.
                    top.linkTo(krishiGyanSection.bottom)
                    start.linkTo(csaContain.end)
                    bottom.linkTo(csaContain.bottom)
                    end.linkTo(toolsSection.start)
                }
        ) {
            VideoSection(navController = navController, isExpanded = isExpanded)
        }
        Box(
            modifier = Modifier
                .fillMaxWidth(0.17f)
                .fillMaxHeight(0.2f)
                .constrainAs(toolsSection) {
                    top.linkTo(publicRepresentative.bottom)
                    start.linkTo(videoSection.end)
                    end.linkTo(menuItems.start)
                }
        ) {
            Tools(navController, isExpanded = isExpanded)
        }
        // Constraints come from ScaffoldMarketConstraints, which receives the weather, tools and
        // market-price references; this tile closes the second row at 0.17 × 4 = 0.68 of the
        // width.
        Box(
            modifier = Modifier
                .fillMaxWidth(0.17f)
                .fillMaxHeight(0.2f)
                .constrainAs(menuItems, ScaffoldMarketConstraints(weatherReport, toolsSection, marketPriceScreen))
        ) {
            MenuItems(navController, isExpanded = isExpanded)
        }

         // Left block of the bottom area: 0.68 wide, matching the four tiles above it, and 0.5
         // high, so 0.1 + 0.2 + 0.2 + 0.5 = 1.0 of the height on the left side.
         Box(
            modifier = Modifier
                .fillMaxWidth(0.68f)
                .fillMaxHeight(0.5f)
                .constrainAs(farmMap) {
                    top.linkTo(csaContain.bottom)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(marketPriceScreen.start)
                }
        ) {
            MapLoadSection(uiState = uiState, context, isExpanded, navController = navController)
        }
        Box(
            modifier = Modifier
                .fillMaxWidth(0.32f)
                .fillMaxHeight(0.7f)
                .constrainAs(marketPriceScreen) {
                    top.linkTo(weatherReport.bottom)
                    start.linkTo(farmMap.end)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
        ) {
            // The only tile that gets the event callback. Its events reach the view model
            // unchanged.
            MarketPriceScreen(navController, context, isExpanded, { uiState() }
            ){event-> onHandleEvent(event)}
        }
    }

}
@Composable
fun ManageScreenState(
    context: Context, screenState: ScreenState,
    navHostController: NavHostController,
    onHandleEvent: (DashBoardEvent) -> Unit
) {
    // Remembered so the dialog's open flag survives recompositions while the error is being shown.
    val isMessageDialogOpen = remember {
        mutableStateOf(false)
    }
    when (screenState) {
        is ScreenState.LOADING -> {
            ProgressScreen(navHostController, stringResource(R.string.please_wait))
        }

        is ScreenState.ERROR -> {
            val error = screenState.error
            Logger.log("show error message : $error")
            // Set on each composition in ERROR, so the dialog stays open until OK flips the flag
            // and the state is reset to EMPTY.
            isMessageDialogOpen.value = true
            DialogMessage(
                isMessageDialogOpen,
                navHostController,
                message = error,
                onClickOK = {
                    isMessageDialogOpen.value = !isMessageDialogOpen.value
                    emptyScreenState(onHandleEvent)

                },
                onClickCancel = {},
                showCancelButton = false
            )

        }

        is ScreenState.SUCCESS<*> -> {
        }

        is DashBoardScreenState.OnFarmSuccess -> {
            // Hands the farm list to the view model, then resets the state. The recomposition
            // after that reaches the else branch, so the list is sent only once per result.
            onHandleEvent(DashBoardEvent.EventOnSetFarmList(screenState.data))
            emptyScreenState(onHandleEvent)
        }
        is DashBoardScreenState.OnMarketNameSuccess -> {
            // Same hand-off-then-reset pattern, here for market names.
            onHandleEvent(DashBoardEvent.EventOnSetMarketNameList(screenState.data))
            emptyScreenState(onHandleEvent)
        }
        is DashBoardScreenState.OnMarketPriceSuccess -> {
            // Same pattern for market prices.
            onHandleEvent(DashBoardEvent.EventOnSetMarketPriceList(screenState.data))
            emptyScreenState(onHandleEvent)
        }
        is DashBoardScreenState.OnWeatherSuccess -> {
            // Serialises the weather data to JSON with Gson only for the log line; the data passed
            // to the event is not changed.
            Logger.log("weather hit here OnWeatherSuccess ${GsonUtils.toGsString(screenState.data)}")
            onHandleEvent(DashBoardEvent.EventOnSetDailyWeatherReport(screenState.data))
            emptyScreenState(onHandleEvent)
        }

        is ScreenState.NAVIGATE -> {
            // No navigation is done here; the state is only cleared so it does not stay on
            // NAVIGATE.
            emptyScreenState(onHandleEvent)
        }

        else -> {}
    }
}

/**
 * Shared reset step. It sends EMPTY through the same event path as the other events, so the view
 * model alone changes the screen state.
 */
fun emptyScreenState(onHandleEvent: (DashBoardEvent) -> Unit) {
    onHandleEvent(DashBoardEvent.EventOnScreenStateChanged(ScreenState.EMPTY))
}
@Composable
fun InitDependency(viewModel: DashBoardVM) {
    // The Unit key never changes, so the load runs once per entry into composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        viewModel.onHandleEvent(DashBoardEvent.LoadSessionData)
    }
}
