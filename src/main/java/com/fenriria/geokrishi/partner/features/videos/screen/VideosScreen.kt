/*
 * Builds the videos screen: a top bar over a left list of video categories and a right pane that
 * hosts a nested navigation graph for the chosen category. VideosScreen collects the view model's
 * UI state and the screen-state flow inside it. It starts a one-time category fetch, shows loading
 * and error overlays, and hands the scaffold a lambda that reads the latest state. Taps in the
 * left list replace the child graph's current destination. The shown title is shared mutable
 * state: the right pane saves it and appends a sub-category, and the top bar's callback restores
 * the saved value.
 */
package com.fenriria.geokrishi.partner.features.videos.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CommonScreenTopBarLeftAndRightScreenWithNavGraph
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.videos.event.VideoEvent
import com.fenriria.geokrishi.partner.features.videos.state.VideoState
import com.fenriria.geokrishi.partner.features.videos.vm.VideoVM
import com.fenriria.geokrishi.partner.features.withHilt.video_collection.model.VideoCategoryItem
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.navigation.Screen
import com.fenriria.geokrishi.partner.navigation.VideoNavGraph
import com.fenriria.geokrishi.partner.utils.Logger

@Composable
fun VideosScreen(
    navHostController: NavHostController,
    viewModel: VideoVM,
    isExpanded: Boolean,
) {
    val context = LocalContext.current
    val uiState = viewModel.uiStateUI.collectAsState()
    val currentUIStateCollection = uiState.value
    // screenState is a flow held inside the collected VideoState, so it needs its own
    // collectAsState; when a new VideoState arrives, its own screenState flow is the one
    // collected.
    val screenState = currentUIStateCollection.screenState.collectAsState()
    val currentScreenState = screenState.value
    val navController = navHostController


    // The fetch is keyed on Unit, so it runs when this screen enters composition and not on
    // recompositions.
    InitDependency(viewModel)

    ManageScreenState(viewModel::onHandleEvent, currentScreenState, navController)

    // The ui state is read lazily so callers always see the latest collected value
    ScaffoldScreen(
        { uiState.value },
        navController,
        { viewModel.onHandleEvent(it) },
        context
    )
}


/**
 * LOADING shows a progress overlay and ERROR shows a message dialog. SUCCESS and NAVIGATE produce
 * no UI and are reset to EMPTY straight away. After the reset, the same state can be reported
 * again later.
 */
@Composable
fun ManageScreenState(
    onHandleEvent: (VideoEvent) -> Unit,
    screenState: ScreenState,
    navHostController: NavHostController,
) {
    // The flag is remembered across recompositions; the ERROR branch sets it to true every time it
    // composes, so the dialog stays up while the state remains ERROR.
    val isMessageDialogOpen: MutableState<Boolean> = remember { mutableStateOf(false) }
    when (screenState) {
        is ScreenState.LOADING -> {
            ProgressScreen(navHostController, stringResource(R.string.please_wait))
        }

        is ScreenState.ERROR -> {
            val getErrorMsg = screenState.error
            Logger.log("show error message : $getErrorMsg")
            isMessageDialogOpen.value = true
            DialogMessage(
                isMessageDialogOpen,
                navHostController,
                message = getErrorMsg,
                onClickOK = {
                    isMessageDialogOpen.value = !isMessageDialogOpen.value
                    emptyScreenState(onHandleEvent)
                },
                onClickCancel = {},
                showCancelButton = false
            )
        }

        is ScreenState.SUCCESS<*> -> {
            // This runs during composition, so it sends the reset event on each composition that
            // sees SUCCESS.
            emptyScreenState(onHandleEvent)
        }

        is ScreenState.NAVIGATE -> {
            emptyScreenState(onHandleEvent)
        }

        else -> {}
    }
}

/**
 * Every branch resets through the view model's event handler and never edits the state directly.
 */
fun emptyScreenState(onHandleEvent: (VideoEvent) -> Unit) {
    onHandleEvent(VideoEvent.EventOnScreenStateChanged(ScreenState.EMPTY))
}

@Composable
fun ScaffoldScreen(
    uiState: () -> VideoState,
    parentNavController: NavHostController,
    onHandleEvent: (VideoEvent) -> Unit,
    context: Context,

    ) {
    // Remembered so the nested graph keeps its back stack across recompositions; the same
    // controller hosts the right pane's graph and receives the left pane's navigation.
    val childNavController: NavHostController = rememberNavController()

    val currentUIStateCollection = uiState()
    // Collected so the top bar updates when the right pane appends a sub-category to this title.
    val value = currentUIStateCollection.selectedVideoCategory.collectAsState()
    val selectedCategory = value.value

    CommonScreenTopBarLeftAndRightScreenWithNavGraph(
        selectedCategory,
        childNavController,
        true,
        parentNavController,
        rightScreen = {
            VideoRightSection(
                childNavController,
                parentNavController,
                context,
                { uiState() },
                { onHandleEvent(it) })

        },
        leftScreen = {
            VideoLeftSection(context, { uiState() }, { onHandleEvent(it) }, {
                // Category taps drive the child controller, so the parent graph's back stack is
                // left alone.
                decideWhereToNavigate(it, childNavController)
            })
        },
    ) {
        // Restore the previously selected category title
        uiState().selectedVideoCategory.value = uiState().oldSelectedVideoCategory.value
        uiState().oldSelectedVideoCategory.value = ""
    }
}


@Composable
fun VideoRightSection(
    childNavController: NavHostController,
    parentNavController: NavHostController,
    context: Context,
    uiState: () -> VideoState,
    onHandleEvent: (VideoEvent) -> Unit
) {
    // The sub-category start screen is used only when hasSubcategory and isShowSubCategorySection
    // are both true; otherwise the links screen is the start.
    val hasSubcategory: Boolean = uiState().hasSubcategory.collectAsState().value

    if (hasSubcategory && uiState().isShowSubCategorySection.collectAsState().value) {
        // Nothing is drawn until firstCategoryId is non-empty, so the graph is never built without
        // a category id.
        if (uiState().firstCategoryId.collectAsState().value.isNotEmpty()) {
            // Child graph starts at the sub-category screen
            Box(
                modifier = Modifier.fillMaxWidth(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // The sub-category route takes only categoryId, so iniSubCategoryId is passed as
                // an empty string.
                VideoNavGraph(
                    childNavController = childNavController,
                    isStartFromFirstItem = true,
                    currentSubScreenRoute = Screen.VideoPlaySubCategoryScreen.route + "?categoryId={categoryId}",
                    context = context,
                    parentNavController = parentNavController,
                    iniCategoryId = uiState().firstCategoryId.collectAsState().value,
                    iniSubCategoryId = "",
                    {uiState()},
                    onClickEvent = { onHandleEvent(it) }
                ) {
                    // Receives a sub-category name, saves the current title, then appends the
                    // name. For example, "Seeds" plus "Paddy" gives "Seeds-Paddy", with old set to
                    // "Seeds".
                    var categoryParent = uiState().selectedVideoCategory.value
                    uiState().oldSelectedVideoCategory.value = categoryParent
                    uiState().selectedVideoCategory.value = categoryParent + "-" + it
                    Logger.log("get sub cat value $it")
                }
            }
        }
    } else {
        if (uiState().firstCategoryId.collectAsState().value.isNotEmpty()) {
            // Child graph starts at the video links screen
            Box(
                modifier = Modifier.fillMaxWidth(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Starts at the links screen with subCategoryId "default", the same value
                // decideWhereToNavigate uses for categories without sub-categories.
                VideoNavGraph(
                    childNavController = childNavController,
                    isStartFromFirstItem = true,
                    currentSubScreenRoute = Screen.VideoPlayLinksScreen.route + "?categoryId={categoryId}&subCategoryId={subCategoryId}",
                    context = context,
                    parentNavController = parentNavController,
                    iniCategoryId = uiState().firstCategoryId.collectAsState().value,
                    iniSubCategoryId = "default",
                    {uiState()},
                    onClickEvent = { onHandleEvent(it) }
                ) {
                    var categoryParent = uiState().selectedVideoCategory.value
                    uiState().oldSelectedVideoCategory.value = categoryParent
                    uiState().selectedVideoCategory.value = categoryParent + "-" + it
                    Logger.log("get sub cat value $it")
                }
            }
        }
    }
    return
}

/**
 * Pops the current destination before navigating, so each tap replaces the top of the child back
 * stack instead of stacking screens. A category with a null id does nothing.
 */
fun decideWhereToNavigate(
    category: VideoCategoryItem,
    navController: NavHostController
) {

    // The comparison with true makes a null hasSubcategory take the links route.
    if (category.hasSubcategory == true) {
        val categoryId = category.id
        if (categoryId != null) {
            navController.popBackStack()
            navController.navigate(Screen.VideoPlaySubCategoryScreen.route + "?categoryId=${categoryId}")
        }
    } else {
        val categoryId = category.id
        if (categoryId != null) {
            navController.popBackStack()
            navController.navigate(Screen.VideoPlayLinksScreen.route + "?categoryId=${categoryId}&subCategoryId=${"default"}")
        }
    }
    return
}


@Composable
fun VideoLeftSection(
    context: Context,
    uiState: () -> VideoState,
    onHandleEvent: (VideoEvent) -> Unit,
    navigate: (VideoCategoryItem) -> Unit
) {
    val categoryItems = uiState().categoryItems.collectAsState().value

    // sortedBy returns a new list ordered by the order field, so the collected list itself keeps
    // its original order.
    val categoryItemsSorted = categoryItems?.sortedBy {
        return@sortedBy it.order
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The title row is always the first item, even when there are no categories.
        item(key = null) {
            with(VideoLeftSectionTitle(context)) { invoke() }
        }

        // A null category list leaves only the title row.
        if (categoryItemsSorted != null)
            // Rows are built by index into the sorted list, so their display order follows the
            // order field.
            items(categoryItemsSorted.size) { index ->
                with(VideoLeftSectionItemContent(
                    categoryItemsSorted, uiState, onHandleEvent, navigate, categoryItemsSorted
                )) { invoke(index) }
            }
    }
}


@Composable
fun InitDependency(viewModel: VideoVM) {
    // With a Unit key, the block starts once when this composable enters composition and is
    // cancelled when it leaves; leaving and returning fetches again.
    LaunchedEffect(
        Unit,
        {
            viewModel.onHandleEvent(VideoEvent.OnFetchCategory)
        })
}
