/*
 * Shows the video subcategories of one category as a grid, and sends a tapped card on to the video
 * link list for that subcategory. VideoSubCategoryScreen reads the view model's state flow and
 * asks for the subcategories once on entry. It then reacts to the nested screen state with a
 * spinner, an error dialog or a reset, and draws the grid. Every event goes back through
 * viewModel.onHandleEvent, so the view model owns all state changes. NAVIGATE, SUCCESS and
 * dismissed ERROR states are pushed back to EMPTY so that each is handled only once.
 */
package com.fenriria.geokrishi.partner.features.videos.subCategory.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.videos.subCategory.event.VideoSubCategoryEvent
import com.fenriria.geokrishi.partner.features.videos.subCategory.state.VideoSubCategoryState
import com.fenriria.geokrishi.partner.features.videos.subCategory.vm.VideoSubCategoryVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.navigation.Screen
import com.fenriria.geokrishi.partner.utils.Logger

@Composable
fun VideoSubCategoryScreen(
    navHostController: NavHostController,
    viewModel: VideoSubCategoryVM,
    isExpanded: Boolean,
    categoryId: String?,
    titleClicked: (title: String) -> Unit
) {
    val context = LocalContext.current

    // The UI state itself holds a flow of the screen state, so it takes two collectAsState calls:
    // the outer one for the state object and the inner one for its screenState.
    val globalUIState = viewModel.uiStateUI.collectAsState()
    val screenState = globalUIState.value.screenState.collectAsState()

    // This comes before the state handling, but the fetch runs only after composition, from inside
    // a LaunchedEffect.
    InitDependencySubCategory(onHandleEvent = {
        viewModel.onHandleEvent(it)
    }, categoryId = categoryId)

    val currentScreenState = screenState.value

    //state management
    ManageScreenState(
        onHandleEvent = {
            viewModel.onHandleEvent(it)
        },
        screenState = currentScreenState,
        navHostController
    )

    // The state goes in as a lambda, so it is read inside the scaffold rather than here. The
    // grid's list subscription then belongs to the scaffold.
    ScaffoldScreenSubCategory(
        uiState = { globalUIState.value },
        onHandleEvent = {
            viewModel.onHandleEvent(it)
        },
        navController = navHostController,
        categoryId,
        titleClicked = titleClicked
    )

}

@Composable
fun ScaffoldScreenSubCategory(
    uiState: () -> VideoSubCategoryState,
    onHandleEvent: (VideoSubCategoryEvent) -> Unit,
    navController: NavHostController,
    categoryId: String?,
    titleClicked: (title: String) -> Unit
) {
    // The list is nullable, and a null list leaves the grid empty with no placeholder.
    val videoSubCategoryList =
        uiState().videoSubCategories.collectAsState().value

    Box(modifier = Modifier
        .fillMaxWidth(1f)
        .padding(32.dp), contentAlignment = Alignment.TopStart) {

        // The grid has five fixed columns of 220dp cards with 32dp gaps, so a full row needs 5×220
        // + 4×32 = 1228dp inside the 32dp padding.
        LazyVerticalGrid(
            columns = GridCells.Fixed(5),
            modifier = Modifier.wrapContentWidth(),
            verticalArrangement = Arrangement.spacedBy(32.dp),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            videoSubCategoryList?.let {
                val itemCount = videoSubCategoryList.size
                items(itemCount) { index ->
                    val item = videoSubCategoryList[index]
                    // Each grid slot remembers its own loading flag. It starts true and goes false
                    // when Coil reports either success or error, so the spinner stops even if the
                    // image fails to load.
                    val isImageLoader = remember {
                        mutableStateOf(true)
                    }
                    // A tap does two separate things. It passes the title up only when subcategory
                    // is non-null, and it navigates only when id is non-null. For example,
                    // categoryId "3" and id 7 give the route plus "?categoryId=3&subCategoryId=7".
                    CardWithImageText(
                        image = rememberAsyncImagePainter(
                            model = item.image,
                            onSuccess = {
                                isImageLoader.value = false
                            },
                            onError = {
                                isImageLoader.value = false
                            },
                        ),
                        title = item.subcategory.toString(),
                        imageSize = 150.dp,
                        fontSize = 20.sp,
                        action = {
                            item.subcategory?.let { subcategory ->
                                titleClicked(subcategory)
                            }
                            item.id?.let { subCategoryId ->
                                navController.navigate(Screen.VideoPlayLinksScreen.route + "?categoryId=" + categoryId+ "&subCategoryId=" + subCategoryId
                                )
                            }
                        },
                        modifier = Modifier.size(220.dp),
                        contentScale = ContentScale.Fit,
                        imageShape = RoundedCornerShape(0),
                        isImageLoader = isImageLoader.value
                    )
                }
            }
        }
    }
}

@Composable
fun ManageScreenState(
    onHandleEvent: (VideoSubCategoryEvent) -> Unit,
    screenState: ScreenState,
    navHostController: NavHostController
) {
    // The dialog's open flag survives recomposition, which lets onClickOK close it.
    val showDialog = remember {
        mutableStateOf(false)
    }
    // The else branch covers EMPTY and any other state, and it draws nothing.
    when (screenState) {
        is ScreenState.NAVIGATE -> {
            // No navigation happens here. The NAVIGATE state is only cleared back to EMPTY.
            emptyScreenState(onHandleEvent)
        }

        is ScreenState.LOADING -> {
            ProgressScreen(
                navHostController,
                stringResource(R.string.please_wait)
            )
        }

        is ScreenState.ERROR -> {
            val error = screenState.error
            Logger.log("show error message : $error")
            // The flag is set to true on every recomposition while the state stays ERROR. Only OK
            // closes the dialog for good, because it also moves the state to EMPTY.
            showDialog.value = true
            DialogMessage(
                isDialogMessageOpen = showDialog,
                navHostController = navHostController,
                message = error,
                onClickOK = {
                    showDialog.value = !showDialog.value
                    emptyScreenState(onHandleEvent)
                },
                onClickCancel = {},
                showCancelButton = false
            )
        }

        is ScreenState.SUCCESS<*> -> {
            emptyScreenState(onHandleEvent)
        }

        else -> {}
    }
}

/**
 * This is a plain function rather than a composable, so it can be called from click handlers as
 * well as during composition.
 */
fun emptyScreenState(onHandleEvent: (VideoSubCategoryEvent) -> Unit) {
    onHandleEvent(VideoSubCategoryEvent.EventOnScreenStateChanged(ScreenState.EMPTY))
}

@Composable
fun InitDependencySubCategory(
    onHandleEvent: (VideoSubCategoryEvent) -> Unit,
    categoryId: String?
) {

    // The effect is keyed on Unit, so it runs once per entry into composition. A new categoryId
    // arriving later does not refetch. A null id skips the request, and a non-numeric id makes
    // parseInt throw NumberFormatException inside the effect.
    LaunchedEffect(key1 = Unit, block = {
        categoryId?.let {
            onHandleEvent(
                VideoSubCategoryEvent.EventOnGetSubCategory(
                    Integer.parseInt(categoryId)
                )
            )
        }
    })
}
