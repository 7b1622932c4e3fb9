/*
 * Builds the farmers list screen in Compose: a left pane of crop filter cards and a right pane
 * with a search bar, a paged grid of farmers and a detail dialog. Farmers starts the first farmer
 * and crop loads, reacts to the view model's screen state, and passes a state-reading lambda plus
 * the view model's event handler down to each pane. Data goes round in a loop: a SUCCESS screen
 * state carries a paging flow, which is sent back to the view model as an event. ScaffoldScreen
 * then collects that flow into paging items kept on the state object, and the right pane draws
 * from them. Taps, searches and retries leave as FarmerListEvent values, while small UI flags such
 * as dropdown expansion, search type and dialog visibility are written straight into the state's
 * mutable flows.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.common.CommonScreenTopBarLeftAndRightScreen
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.ErrorCompo
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.common.LazyPagingItemsApply
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.farmers_list.event.FarmerListEvent
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerCrop
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList
import com.fenriria.geokrishi.partner.features.farmers_list.state.FarmerListState
import com.fenriria.geokrishi.partner.features.farmers_list.vm.FarmerListVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.ui.theme.lightDarkBrown
import com.fenriria.geokrishi.partner.ui.theme.MediumDarkBrown as mediumDarkBrown
import com.fenriria.geokrishi.partner.utils.CustomFontSize
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger
import kotlinx.coroutines.flow.Flow

/**
 * Entry composable for the screen. InitDependency and ManageScreenState are called before the
 * scaffold, so the first loads and any progress overlay start on the very first composition,
 * whether or not the list flow has arrived yet.
 */
@Composable
fun Farmers(navController: NavHostController, isExpanded: Boolean, viewModel: FarmerListVM) {
    val context = LocalContext.current;
    var uiState = viewModel.uiStateUI.collectAsState();
    // The screen state is collected from whichever state object uiStateUI currently holds, so a
    // newly emitted state object also brings its own screenState flow.
    val screenState = uiState.value.screenState.collectAsState();
    InitDependency(viewModel);
    ManageScreenState(context, screenState.value, navController, viewModel::onHandleEvent);
    // The lambda `{ uiState.value }` defers the read to each child's call site, so children always
    // read the state object current at that moment.
    ScaffoldScreen(context, { uiState.value }, navController, viewModel::onHandleEvent , isExpanded);
}

/**
 * Renders nothing at all until the state's farmerList flow holds a paging flow. Once it does, the
 * flow is turned into LazyPagingItems and written onto the state object, where
 * FarmerListRightScreen picks it up through uiState() instead of a parameter.
 */
@Composable
fun ScaffoldScreen(
    context: Context,
    uiState: () -> FarmerListState,
    navHostController: NavHostController,
    onHandleEvent: (FarmerListEvent) -> Unit, isExpanded: Boolean
) {

    var farmersList = uiState().farmerList.collectAsState().value;
    // While farmerList is null neither the top bar nor either pane is composed, so only what
    // ManageScreenState draws, such as the progress screen, is visible.
    if (farmersList == null) return;
    // This assignment runs on each composition of ScaffoldScreen and must come before the top bar,
    // because the right pane reads lazyFarmersItems and skips its grid while it is null.
    uiState().lazyFarmersItems = farmersList.collectAsLazyPagingItems();

    var title = context.getString(R.string.list_of_farmer)
    CommonScreenTopBarLeftAndRightScreen(
        title = title,
        navController = navHostController,
        isExpanded = isExpanded,
        rightScreen = {
            FarmerListRightScreen(uiState, onHandleEvent, isExpanded, navHostController, context);
        },
        leftScreen = {
            FarmerListLeftScreen(context, isExpanded, uiState, onHandleEvent);
        },
        onBackPressed = {

        }
    )
}

/**
 * Left pane of crop filters. The "all farmers" card sends GetFarmerList and is highlighted by the
 * defaultSelected flag. The first crop gets its own card in the same row, and the remaining crops
 * go into a two-column grid of FarmerListLeftItem entries. The first crop is held in selectedCrop,
 * which is filled from crops while composing.
 */
@Composable
fun FarmerListLeftScreen(
    context: Context,
    isExpanded: Boolean,
    uiState: () -> FarmerListState,
    onHandleEvent: (FarmerListEvent) -> Unit
) {
    val crops = uiState().crops.collectAsState().value;
    // Starts as null, so the crop card in the top row is missing until crops arrive and the
    // assignment below triggers a recomposition that shows it.
    val selectedCrop = remember { mutableStateOf<FarmerCrop?>(null) };

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(modifier = Modifier.padding(8.dp)) {
                CardWithImageText(
                    painterResource(R.drawable.farmer_icon),
                    title = context.getString(R.string.all_farmer),
                    imageSize = 48.dp,
                    fontSize = if (isExpanded) 20.sp else 16.sp,
                    action = {
                        onHandleEvent(FarmerListEvent.GetFarmerList);
                    },
                    modifier = Modifier
                        .fillMaxWidth(0.45f)
                        .height(100.dp),
                    isSelected = uiState().defaultSelected.collectAsState().value,
                    contentScale = ContentScale.Fit,
                    imageShape = RoundedCornerShape(0.dp),
                    isExpanded = isExpanded)
            }
            // Shown only once selectedCrop has been assigned, which requires at least one crop in
            // the list.
            selectedCrop.value?.let {
                Box(modifier = Modifier.padding(8.dp)) {

                    // A null or empty photo falls back to the farmer icon. Otherwise the photo
                    // path is appended to a fixed host prefix and loaded asynchronously through
                    // Coil's painter.
                    var cropPainter = if (it.photo.isNullOrEmpty()) {
                        painterResource(R.drawable.farmer_icon)
                    } else {
                        rememberAsyncImagePainter("http://agri-portal.example" + it.photo)
                    }
                    // The tap sends GetFarmerListByCrop with index -1, and isSelected compares
                    // selectedCropIndex to that same -1. This card is therefore highlighted
                    // exactly when the state records -1 as the chosen index.
                    CardWithImageText(
                        cropPainter,
                        title = it.nameNepali.toString(),
                        imageSize = 48.dp,
                        fontSize = if (isExpanded) 20.sp else 16.sp,
                        action = { _ ->
                            onHandleEvent(
                                FarmerListEvent.GetFarmerListByCrop(
                                    it,
                                    -1
                                )
                            );
                        },
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .height(100.dp),
                        isSelected = uiState().selectedCropIndex.collectAsState().value == -1,
                        contentScale = ContentScale.Fit,
                        imageShape = RoundedCornerShape(0.dp),
                        isExpanded = isExpanded)
                }
            }
        }

        // With null or empty crops only the top row stays on screen and the grid is skipped;
        // return@Column leaves just this Column's content lambda, not the whole function.
        if (crops.isNullOrEmpty()) return@Column;
        // The first crop is shown next to the "all farmers" card, the rest go into the grid
        selectedCrop.value = crops[0];
        var nonSelectedList = crops.toMutableList();
        nonSelectedList.remove(selectedCrop.value);
        // subList is a view of crops starting after the first entry. For example, three crops give
        // a grid of crops[1] and crops[2], and a single crop gives an empty grid.
        var nonSelectedListInside = crops.subList(1, crops.size);
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Each grid cell receives the full crops list together with its own crop, as well as
            // the state lambda and event handler.
            items(nonSelectedListInside) { farmerCrop ->
                FarmerListLeftItem(
                    farmerCrop,
                    isExpanded,
                    uiState,
                    crops,
                    onHandleEvent
                );
            }
        }
    }
}

/**
 * Right pane: search bar on top, then the paged farmer grid once lazyFarmersItems exists, with
 * LazyPagingItemsApply handling loading and errors. When isFarmerSelected is true and
 * selectedFarmer is non-null, a dialog shows that farmer through FarmerListRightScreenContent.
 */
@Composable
fun FarmerListRightScreen(
    uiState: () -> FarmerListState,
    onHandleEvent: (FarmerListEvent) -> Unit,
    isExpanded: Boolean,
    navHostController: NavHostController,
    context: Context
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchFarmerScreen(uiState, onHandleEvent, isExpanded, context);
        uiState().lazyFarmersItems?.let {
            LazyVerticalGrid(
                columns = GridCells.Fixed(if (isExpanded) 6 else 3),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Items are addressed by index so that renderItems can read through the paging
                // items. This is what lets paging load more pages as the user scrolls.
                renderItems(it, onHandleEvent);
            }

            // Handles the paging load states, given a loading message and a retry that sends
            // GetFarmerList. A retry therefore asks for the unfiltered list rather than repeating
            // a crop or search filter.
            LazyPagingItemsApply(
                loadingMessage = stringResource(R.string.please_wait),
                navHostController = navHostController,
                items = uiState().lazyFarmersItems,
                onHandleError = {
                    onHandleEvent(FarmerListEvent.GetFarmerList)
                },
            )
        }
        // Both flags are needed: with isFarmerSelected true but selectedFarmer null, no dialog
        // appears.
        if (uiState().isFarmerSelected.collectAsState().value) {
            val farmer = uiState().selectedFarmer.collectAsState().value;
            // The log runs on every recomposition while the flag stays true, serialising the
            // farmer (possibly null) with GsonUtils.
            Logger.log("farmer " + GsonUtils.toGsString(farmer))
            if (farmer != null) {
                // Tapping outside closes the dialog. Dismissal clears only isFarmerSelected;
                // selectedFarmer keeps its value until something else replaces it.
                Dialog(
                    onDismissRequest = { uiState().isFarmerSelected.value = false },
                    properties = DialogProperties(
                        dismissOnClickOutside = true
                    )
                ) {
                    Surface(modifier = Modifier.fillMaxSize()) {
                        FarmerListRightScreenContent(farmer, context);
                    }
                }
            }
        }

    }

    // This sits outside the Column, so with zero items once the first page is no longer loading,
    // the error view is drawn in addition to the grid area. Its retry reloads the full list.
    uiState().lazyFarmersItems?.let { farmerItems ->
        if (farmerItems.itemCount == 0 && farmerItems.loadState.refresh !is LoadState.Loading) {
            // Error and retry labels are fixed escaped literals here rather than string resources,
            // so they do not follow the app's localisation.
            ErrorCompo(
                errorText = "\u0916\u093e\u0932\u0940 \u0921\u093e\u091f\u093e \u092b\u0947\u0932\u093e \u092a\u0930\u094d\u092f\u094b",
                retryText = "\u092a\u0941\u0928: \u092a\u094d\u0930\u092f\u093e\u0938 \u0917\u0930\u094d\u0928\u0941\u0939\u094b\u0938\u094d"
            ) {
                onHandleEvent(FarmerListEvent.GetFarmerList)
            };
        }
    }
}

/**
 * Search row. The text field is bound to searchQuery, and each keystroke goes out as
 * SearchQueryChanged. The trailing dropdown picks the search type. The button sends
 * GetFarmerListBySearch, which carries neither the query nor the type, so its handler has to read
 * both from the state.
 */
@Composable
fun SearchFarmerScreen(
    uiState: () -> FarmerListState,
    onHandleEvent: (FarmerListEvent) -> Unit,
    isExpanded: Boolean,
    context: Context
) {
    val focusManager = LocalFocusManager.current;

    // Remembered so the three labels survive recomposition; it is filled only by the effect below.
    val searchList = remember { mutableStateListOf<String>() }

    // Runs once each time this composable enters composition, so the search type is reset to the
    // first option on every entry. Because the remembered list is also recreated on entry, the
    // labels are never added twice.
    LaunchedEffect(Unit) {
        searchList.add(context.getString(R.string.byFirstName))
        searchList.add(context.getString(R.string.byLastName))
        searchList.add(context.getString(R.string.byMobile))

        // searchList[0] is safe because three items were added just above.
        uiState().selectedSearchType.value = searchList[0]
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(0.7f),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = lightDarkBrown
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // On the keyboard's Done action the focus manager is handed to
                // SearchFarmerClearFocusAction, and the function it returns is invoked with the
                // keyboard action scope.
                TextField(
                    value = uiState().searchQuery.collectAsState().value,
                    modifier = Modifier.fillMaxWidth(),
                    onValueChange = { query ->
                        onHandleEvent(FarmerListEvent.SearchQueryChanged(query))
                    },
                    textStyle = LocalTextStyle.current.copy(
                        fontSize = if (isExpanded) 30.sp else 16.sp
                    ),
                    leadingIcon = {
                        Icon(Icons.Default.Search, contentDescription = null)
                    },
                    keyboardActions = KeyboardActions(onDone = {
                        SearchFarmerClearFocusAction(focusManager)(this);
                    }),
                    trailingIcon = {
                        searchTrailingIcon(uiState, searchList);
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(10.dp),
                    colors = TextFieldDefaults.textFieldColors(
                        Color.White
                    )
                )
            }
        }
        // A null or empty query makes the click do nothing; otherwise only the bare search event
        // is sent.
        Button(
            onClick = {
                val searchQuery = uiState().searchQuery.value
                if (!searchQuery.isNullOrEmpty()) {
                    onHandleEvent(
                        FarmerListEvent.GetFarmerListBySearch
                    );
                }
            },
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 16.dp),
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = lightDarkBrown)
        ) {
            Text(
                text = stringResource(R.string.search),
                modifier = Modifier.padding(8.dp), color = Color.White,
                fontSize = if (isExpanded) 30.sp else 16.sp
            )
        }
    }
}

/**
 * Dropdown trailing icon for choosing the search type. The label shows selectedSearchType, and
 * tapping the label flips isDropdownExpanded using the value read in this composition. Picking an
 * entry stores it as the search type and closes the menu.
 */
@Composable
fun searchTrailingIcon(uiState: () -> FarmerListState, searchList: List<String>) {
    val isDropdownExpanded = uiState().isDropdownExpanded.collectAsState().value
    Box {
        Row(
            modifier = Modifier
                .padding(end = 8.dp)
                .clickable { uiState().isDropdownExpanded.value = !isDropdownExpanded },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = uiState().selectedSearchType.collectAsState().value)
            Icon(Icons.Default.ArrowDropDown, contentDescription = null)
        }
        DropdownMenu(
            expanded = isDropdownExpanded,
            onDismissRequest = { uiState().isDropdownExpanded.value = false }
        ) {
            searchList.forEach { searchType ->
                DropdownMenuItem(onClick = {
                    uiState().selectedSearchType.value = searchType
                    uiState().isDropdownExpanded.value = false
                }) {
                    Text(text = searchType)
                }
            }
        }
    }
}

/**
 * Maps the screen state to UI side effects. LOADING shows a progress screen. SUCCESS forwards its
 * paging flow to the view model. ERROR shows a message dialog whose OK resets the state to EMPTY,
 * and NAVIGATE resets straight away. Any other state, EMPTY included, draws nothing.
 */
@Composable
fun ManageScreenState(
    context: Context,
    screenState: ScreenState,
    navHostController: NavHostController,
    onHandleEvent: (FarmerListEvent) -> Unit
) {
    // Forced to true on every ERROR composition, so the dialog stays up until OK resets the screen
    // state to EMPTY and the ERROR branch is no longer composed.
    val isDialogOpen = remember { mutableStateOf(false) };

    when (screenState) {
        is ScreenState.LOADING -> {
            ProgressScreen(navHostController = navHostController, message = stringResource(R.string.please_wait));
        }

        is ScreenState.SUCCESS<*> -> {
            // Expects the SUCCESS payload to be a flow of paged FarmerList.Result. Because type
            // arguments are erased, only the Flow part is checked at runtime.
            val data = screenState.data as Flow<PagingData<FarmerList.Result>>
            // Sent from composition, so it fires again each time this function recomposes while
            // the state is still SUCCESS.
            onHandleEvent(FarmerListEvent.EventSetFarmerData(data));
        }

        is ScreenState.ERROR -> {
            val message = screenState.error
            Logger.log("show error message : " + message)
            isDialogOpen.value = true;
            DialogMessage(
                isDialogOpen,
                navHostController = navHostController,
                message = message,
                onClickOK = {
                    isDialogOpen.value = !isDialogOpen.value;
                    emptyScreenState(onHandleEvent)
                },
                onClickCancel = {},
                showCancelButton = false
            );
        }

        is ScreenState.NAVIGATE -> {
            // No navigation happens here; the state is only cleared, so the branch cannot repeat.
            emptyScreenState(onHandleEvent);
        }

        else -> {}
    }
}

/**
 * Resets the screen state to EMPTY, which falls into ManageScreenState's else branch, so a handled
 * ERROR or NAVIGATE is not acted on again in later compositions.
 */
fun emptyScreenState(onHandleEvent: (FarmerListEvent) -> Unit) {
    onHandleEvent(FarmerListEvent.EventOnScreenStateChanged(ScreenState.EMPTY));
}

/**
 * A single effect keyed on Unit: it asks for the farmer list and then the crop list once when
 * Farmers enters composition, and never again on recomposition.
 */
@Composable
fun InitDependency(viewModel: FarmerListVM) {
    LaunchedEffect(Unit) {
        viewModel.onHandleEvent(FarmerListEvent.GetFarmerList);
        viewModel.onHandleEvent(FarmerListEvent.GetCropsList);
    }
}

/**
 * Tile for one farmer, showing the photo, first name, last name and a row of crops. Because
 * clickable comes after padding, only the area inside the 20dp padding responds to taps. A tap
 * sends GetFarmerDetail with this farmer and logs its id.
 */
@Composable
fun FarmerDetailCard(farmer: FarmerList.Result, onHandleEvent: (FarmerListEvent) -> Unit) {
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .background(mediumDarkBrown)
            .padding(20.dp)
            .clickable {
                onHandleEvent(FarmerListEvent.GetFarmerDetail(farmer));
                Logger.log("farmer clicked here " + farmer.id)
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The request data is either the ic_person drawable id, when the photo is null or
                // empty, or the photo string used as is, with no host prefix added as it is for
                // crop photos. RoundedCornerShape(50) means 50 percent corners, which clips the
                // 50dp square into a circle.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(if (farmer.photo.isNullOrEmpty()) R.drawable.ic_person else farmer.photo)
                        .crossfade(true)
                        .build(),
                    contentDescription = "fpp",
                    modifier = Modifier
                        .size(50.dp)
                        .border(
                            2.dp,
                            Color.White,
                            RoundedCornerShape(50)
                        )
                        .clip(RoundedCornerShape(50))
                        .background(Color.White),
                    placeholder = painterResource(R.drawable.ic_person),
                    contentScale = ContentScale.Crop
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            HeadingTextCompo(
                farmer.firstName,
                CustomFontSize.mediumFontSize(),
                Modifier.fillMaxWidth(),
                TextAlign.Center,
                Color.White,
                1
            )
            HeadingTextCompo(
                farmer.lastName,
                CustomFontSize.extraSmallFontSize(),
                Modifier.fillMaxWidth(),
                TextAlign.Center,
                Color.White,
                1
            )

            if (!farmer.crops.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(5.dp))

                // Each crop in the row is drawn by farmerDetailCropItem, which also receives the
                // context.
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    content = {
                        items(farmer.crops) { crop ->
                            farmerDetailCropItem(
                                crop,
                                context
                            );
                        }
                    },
                )
            } else {
                // Fills the space where the crop row would be, so tiles without crops keep about
                // the height of those with them.
                Spacer(modifier = Modifier.height(58.dp))
            }

        }
    }
}
