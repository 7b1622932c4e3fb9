/*
 * Loads the palika plans and shows them as a paged list of cards. The load takes two round trips
 * through the view model. First, InitDependency sends GetPalikaPlanList once. The view model
 * answers with a SUCCESS screen state carrying a paging flow, and ManageScreenState hands that
 * flow back as EventSetPalikaPlanData. ScaffoldScreen draws nothing until palikaPlanList holds a
 * flow. It then collects the flow and stores the LazyPagingItems on the state, where the list, the
 * load-state handling and the empty notice all share them.
 */
package com.fenriria.geokrishi.partner.features.palika.plan.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.ErrorCompo
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.common.LazyPagingItemsApply
import com.fenriria.geokrishi.partner.features.common.NormalTextCompo
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.common.ToolBar
import com.fenriria.geokrishi.partner.features.palika.plan.event.PalikaPlanEvent
import com.fenriria.geokrishi.partner.features.palika.plan.model.PalikaPlan
import com.fenriria.geokrishi.partner.features.palika.plan.state.PalikaPlanState
import com.fenriria.geokrishi.partner.features.palika.plan.vm.PPlanVm
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.ui.theme.secondary
import kotlinx.coroutines.flow.Flow

@Composable
fun PalikaPlanScreen(
    navController: NavHostController,
    isExpanded: Boolean = false,
    viewModel: PPlanVm
) {

    val uiState by viewModel.uiStateUI.collectAsState()

    val screenState by uiState.screenState.collectAsState()

    InitDependency(viewModel)

    ManageScreenState(screenState, navController) { event ->
        viewModel.onHandleEvent(event)
    }

    ScaffoldScreen(
        { uiState },
        navController,
        { event ->
            viewModel.onHandleEvent(event)
        }, isExpanded)

}

@Composable
fun ScaffoldScreen(
    uiState: () -> PalikaPlanState,
    navHostController: NavHostController,
    onHandleEvent: (PalikaPlanEvent) -> Unit,
    isExpanded: Boolean
) {

    // While planList is null the function returns before drawing anything, the toolbar included.
    val planList = uiState().palikaPlanList.collectAsState().value
    if (planList == null) return
    // The collected items are written back onto the state object, so every block below reads the
    // same LazyPagingItems.
    uiState().lazyPalikaPlanItems = planList.collectAsLazyPagingItems()

    Scaffold(topBar = {

        ToolBar(
            stringResource(R.string.agriculture_plan),
            true,
            navHostController,
            {}
        )

    },) {paddingValues ->

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {

            uiState().lazyPalikaPlanItems?.let { plans ->
                LazyColumn(modifier = Modifier.padding(10.dp)) {
                    // One row per loaded index; a null entry draws nothing.
                    items(plans.itemCount) { index ->
                        plans[index]?.let { PalikaPlanItem(it, isExpanded) }
                    }
                }
            }

            // Load errors are retried by sending GetPalikaPlanList, not by calling retry() on the
            // items.
            LazyPagingItemsApply(
                navHostController = navHostController,
                items = uiState().lazyPalikaPlanItems,
                onHandleError = { onHandleEvent(PalikaPlanEvent.GetPalikaPlanList) }
            )

        }

    }

    // Shown only when the list is empty and append has reached its end, as when a first load
    // returns zero plans. While the first page is still loading that end is not yet reached, so
    // the notice stays hidden. Its retry also sends GetPalikaPlanList.
    uiState().lazyPalikaPlanItems?.let { plans ->
        if (plans.itemCount == 0 && plans.loadState.append.endOfPaginationReached) {
            ErrorCompo(errorText = "खाली डाटा फेला पर्यो", retryText = "पुन: प्रयास गर्नुहोस्"
            ) { onHandleEvent(PalikaPlanEvent.GetPalikaPlanList) }
        }
    }

}

@Composable
fun PalikaPlanItem(plan: PalikaPlan.Result, isExpanded: Boolean) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp)
    ) {
        Column(
            modifier = Modifier
                .background(secondary)
                .padding(8.dp)
        ) {
            // The title is capped at two lines and grows from 18sp to 24sp when expanded.
            HeadingTextCompo(
                text = plan.planName,
                fontSize = if (isExpanded) 24.sp else 18.sp,
                modifier = Modifier.fillMaxWidth(),
                maxLines = 2,
                fontWeight = FontWeight.Bold
            )
            NormalTextCompo(
                title = plan.description,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
            )
            // Only the fields that are present become lines, in this order. For example, with
            // budget and status set and the rest null, two lines are drawn. The mobile number is
            // turned into text first.
            listOfNotNull(
                plan.budget,
                plan.timeDuration,
                plan.status,
                plan.contactPersonName,
                plan.contactPersonMobile?.toString()
            ).forEach {
                NormalTextCompo(title = it, modifier = Modifier.padding(horizontal = 8.dp))
            }
        }
    }
}

/**
 * SUCCESS must carry a Flow, or the cast throws ClassCastException. The event is sent on every
 * composition for as long as the state stays SUCCESS, and states other than LOADING and SUCCESS
 * draw nothing here.
 */
@Composable
fun ManageScreenState(
    screenState: ScreenState,
    navHostController: NavHostController,
    onHandleEvent: (PalikaPlanEvent) -> Unit
) {

    if (screenState is ScreenState.LOADING) {
        ProgressScreen(navHostController, stringResource(R.string.please_wait))
    } else if (screenState is ScreenState.SUCCESS<*>) {

        // SUCCESS carries the paging flow built by the view model.
        @Suppress("UNCHECKED_CAST")
        onHandleEvent(PalikaPlanEvent.EventSetPalikaPlanData(screenState.data as Flow<PagingData<PalikaPlan.Result>>))

    }

}

@Composable
fun InitDependency(viewModel: PPlanVm) {

    // Keyed on Unit, so the request goes out once per entry into composition.
    LaunchedEffect(Unit) {
        viewModel.onHandleEvent(PalikaPlanEvent.GetPalikaPlanList)
    }
}
