/*
 * Renders the collective market screen: a crop category list beside a paged product grid, plus
 * loading and error overlays driven by the view model's screen state. SamuhikBazarScreen collects
 * state from SamuhikBazarVM and SessionVM, starts session loading once, and hands a state-reading
 * lambda and an event callback to the child composables. Children read flows from
 * SamuhikBazarState and send SamuhikBazarEvent values back through onHandleEvent. One-shot states
 * such as errors and navigation are cleared by sending an EMPTY screen state. ProductListScreen
 * also writes the collected paging items back into the state object.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.fenriria.fieldvisitrecord.sharedvm.SessionState
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.AppendTextCompo
import com.fenriria.geokrishi.partner.features.common.CommonScreenTopBarLeftAndRightScreen
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.LazyPagingItemsApply
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList
import com.fenriria.geokrishi.partner.features.samuhik_bazar.dto.PagingProductList
import com.fenriria.geokrishi.partner.features.samuhik_bazar.event.SamuhikBazarEvent
import com.fenriria.geokrishi.partner.features.samuhik_bazar.state.SamuhikBazarState
import com.fenriria.geokrishi.partner.features.samuhik_bazar.vm.SamuhikBazarVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.sharedvm.SessionVM
import com.fenriria.geokrishi.partner.utils.Logger
import kotlinx.coroutines.flow.Flow

/**
 * Entry composable for the screen. It gathers the view model and session state, then layers the
 * state overlays over the scaffold.
 */
@Composable
fun SamuhikBazarScreen(
    navController: NavHostController,
    isExpanded: Boolean,
    viewModel: SamuhikBazarVM,
    sessionVM: SessionVM,
) {

    val context = LocalContext.current
    val uiState by viewModel.uiStateUI.collectAsState()
    // screenState is a flow held inside the current state object, so it is collected in a second
    // step. It is collected again whenever uiState emits a new object.
    val screenState by uiState.screenState.collectAsState()
    val sessionState by sessionVM.uiStateUI.collectAsState()

    // Runs before the overlays so the session-load event is sent on first composition.
    InitDependency(viewModel, sessionState)
    ManageScreenState(
        context,
        screenState,
        navController
    ) {
        viewModel.onHandleEvent(it)
    }

    // The state is passed as a lambda, so each child reads the current value only when it calls
    // it.
    ScaffoldScreen(context, { uiState }, navController, { viewModel.onHandleEvent(it) }, isExpanded)
}


/**
 * Wraps the two panes in the shared top-bar layout under the localized market title. Its back
 * callback does nothing.
 */
@Composable
fun ScaffoldScreen(
    context: Context,
    uiState: () -> SamuhikBazarState,
    navHostController: NavHostController,
    onHandleEvent: (SamuhikBazarEvent) -> Unit,
    isExpanded: Boolean
) {
    // isExpanded sets the pane widths: the crop category list in the narrow left pane and the
    // products on the right, as arranged by the shared top-bar screen.
    CommonScreenTopBarLeftAndRightScreen(
        title = context.getString(R.string.samuhikBazar),
        navController = navHostController,
        isExpanded = isExpanded,
        rightScreen = {
            ProductListScreen(context,uiState, navHostController, onHandleEvent,isExpanded)
        },
        leftScreen = {
            BazarCropItem(context,uiState, navHostController, onHandleEvent,isExpanded)
        },
        onBackPressed = {})
}

/**
 * Left pane: an all-crops card followed by one card per crop category from the state's category
 * flow.
 */
@Composable
fun BazarCropItem(
    context: Context,
    uiState: () -> SamuhikBazarState,
    navHostController: NavHostController,
    onHandleEvent: (SamuhikBazarEvent) -> Unit,
    isExpanded: Boolean
) {
    // Null until categories arrive, so the list must handle a missing value.
    val cropCategory by uiState().cropCategoryItems.collectAsState()


    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {

        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                // The card helpers return item content functions, which are invoked here with the
                // LazyItemScope receiver.
                BazarAllCropsCard(
                    isExpanded,
                    onHandleEvent,uiState
                )(this)
            }

            // When the category list is null, only the all-crops card is shown. With 5 categories
            // the column holds 6 rows.
            cropCategory?.size.let {
                it?.let { count ->
                    items(count) { index ->
                        BazarCropItemsContent(
                            cropCategory!!, isExpanded, onHandleEvent, uiState, cropCategory!!
                        )(this, index)
                    }
                }
            }
        }
    }
}



/**
 * Right pane. When the state holds a product paging flow, it is collected into lazy paging items,
 * shown in a grid, and wrapped with the shared paging loading and error handling.
 */
@Composable
fun ProductListScreen(
    context: Context,
    uiState: () -> SamuhikBazarState,
    navHostController: NavHostController,
    onHandleEvent: (SamuhikBazarEvent) -> Unit,
    isExpanded: Boolean
) {
    val listOfProducts =
        uiState().productList.collectAsState().value
    listOfProducts?.let {
        // The collected items are stored on the state object so that other readers of the state
        // see the same LazyPagingItems instance.
        uiState().lazyProductItems = listOfProducts.collectAsLazyPagingItems()
        uiState().lazyProductItems?.let {

            // Three fixed columns. For example, 10 loaded products fill 4 rows, and the last row
            // holds a single card.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // itemCount is the number of items the paging list currently holds, so the grid
                // grows as more pages load.
                items(it.itemCount) { index ->
                    with(ProductListItemContent(
                        it,
                        context
                    )) { invoke(index) }
                }
            }

            // Shows the paging load and error UI for the same items. Its error callback asks the
            // view model for the product list again through GetProductList.
            LazyPagingItemsApply(
                loadingMessage = stringResource(R.string.please_wait),
                navHostController = navHostController,
                items = uiState().lazyProductItems,
                onHandleError = {
                    onHandleEvent(SamuhikBazarEvent.GetProductList)
                }
            )


        }
    }
}

/**
 * A single product card: image, Nepali name, a coloured status badge, then seller, quantity,
 * prices, address and availability date. The index and onClick parameters are not read in its
 * body.
 */
@Composable
fun ProductCard(index:Int,product: PagingProductList.Product, context: Context, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(8.dp)
            .background(Color.White)
    ) {
        Card(
            modifier = Modifier.padding(4.dp),
            elevation = 4.dp,
        ) {
            Column(modifier = Modifier.padding(8.dp)) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {

                    AsyncImage(
                        model = product.image,
                        contentDescription = null,
                        modifier = Modifier
                            .then(Modifier.size(75.dp)),
                        contentScale = ContentScale.FillWidth,
                    )

                    Text(
                        text = product.nameNep.toString(),
                        modifier = Modifier
                            .fillMaxWidth(0.65f)
                            .padding(start = 24.dp),
                        fontSize = 22.sp,
                        textAlign = TextAlign.Start,
                    )
                    Box ( modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(45.dp)
                        .background(color = colorResource(
                            if (product.status == stringResource(R.string.status_available)) {
                                R.color.colorPrimary
                            } else if (product.status == stringResource(R.string.status_expired)) {
                                R.color.sec_color
                            } else if (product.status == stringResource(R.string.status_sold)) {
                                R.color.purple_500
                            } else if (product.status == stringResource(R.string.status_booked)) {
                                R.color.link_color
                            } else {
                                R.color.warn_color
                            }
                        ), shape = RoundedCornerShape(16.dp))) {
                        Text(
                            text = product.status.toString(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center),
                            color = colorResource(R.color.white),
                            fontSize = 22.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }


                Divider(
                    modifier = Modifier
                        .height(2.dp)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                )

                // Each AppendTextCompo line pairs a localized label with the value text. The
                // leading space keeps the value apart from the label.
                AppendTextCompo(
                    stringResource(R.string.kisan),
                    " ${product.seller}"
                )

                AppendTextCompo(
                    stringResource(R.string.quantity),
                    " ${product.quantity} ${product.unit}"
                )

                AppendTextCompo(
                    stringResource(R.string.selling_price),
                    "रू. ${product.sellingPrice}"
                )
                // Total price is sellingPrice times quantity; "रू. null" shows if either is null.
                // For example, 50 per unit times 4 units shows "रू. 200".
                AppendTextCompo(
                    stringResource(R.string.total_price),
                    "रू. ${product.quantity?.let { product.sellingPrice?.times(it) }}"
                )

                AppendTextCompo(
                    stringResource(R.string.address),
                    " ${product.address}"
                )


                AppendTextCompo(
                    stringResource(R.string.date_available),
                    " ${product.availableDateNep}"
                )

                Spacer(modifier = Modifier.height(8.dp))
            }
        }

    }
}

/**
 * Overlays UI for the current one-shot screen state. It shows a progress screen while loading and
 * an error dialog on failure. After an error or a navigation it resets the state to EMPTY so the
 * overlay does not return.
 */
@Composable
fun ManageScreenState(
    context: Context,
    screenState: ScreenState,
    navHostController: NavHostController,
    onHandleEvent: (SamuhikBazarEvent) -> Unit,
) {

    // Remembered across recompositions so the dialog's open flag survives while the state stays
    // ERROR.
    val showError = remember { mutableStateOf(false) }


    when (screenState) {

        is ScreenState.LOADING -> {
            ProgressScreen(
                navHostController = navHostController,
                message = stringResource(R.string.please_wait)
            )
        }

        is ScreenState.ERROR -> {
            val error = screenState.error
            Logger.log("show error message : $error")
            // Set on every composition in ERROR, so the dialog stays open until the state changes.
            // Pressing OK both closes it and sends EMPTY, so the next composition leaves this
            // branch.
            showError.value = true

            DialogMessage(
                isDialogMessageOpen = showError,
                navHostController = navHostController,
                message = error,
                onClickOK = {
                    showError.value = !showError.value
                    emptyScreenState(onHandleEvent)
                },
                onClickCancel = {}
            )
        }

        is ScreenState.SUCCESS<*> -> {
            val data = screenState.data as Flow<PagingData<FarmerList.Result>>

        }

        is ScreenState.NAVIGATE -> {
            // No navigation happens here. The branch only consumes the state by resetting it to
            // EMPTY.
            emptyScreenState(onHandleEvent)
        }

        else -> {
            // no op
        }
    }

}

/**
 * Shared by the error dialog and the NAVIGATE branch. It sends EMPTY through the view model's
 * event handler so that handled states are not acted on again.
 */
fun emptyScreenState(onHandleEvent: (SamuhikBazarEvent) -> Unit) {
    onHandleEvent(SamuhikBazarEvent.EventOnScreenStateChanged(ScreenState.EMPTY))
}

/**
 * Sends LoadSessionData once. The Unit key means the effect runs when this composable first enters
 * composition and not when sessionState changes.
 */
@Composable
fun InitDependency(
    viewModel: SamuhikBazarVM,
    sessionState: SessionState,
) {


    LaunchedEffect(Unit) {
        viewModel.onHandleEvent(SamuhikBazarEvent.LoadSessionData)
    }
}
