/*
 * Builds a two-pane menu screen: a left-hand list of menu cards and a right-hand child navigation
 * graph that shows the detail screen for the chosen card. MenusScreen reads the view model's UI
 * state, runs a one-time load of the menu items and routes the nested screen-state flow through
 * ManageScreenState. ManageScreenState shows a progress view or an error dialog, and resets
 * finished states to EMPTY. Tapping a card sends a selection event to the view model first, then
 * swaps the right pane's destination through navigationItemsNew and navigateItemNew.
 */
package com.fenriria.geokrishi.partner.features.menunew.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import coil.compose.rememberAsyncImagePainter

import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.common.CommonScreenTopBarLeftAndRightScreenWithNavGraph
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.menunew.event.MenuEvent
import com.fenriria.geokrishi.partner.features.menunew.model.MenuItems
import com.fenriria.geokrishi.partner.features.menunew.state.MenuState
import com.fenriria.geokrishi.partner.features.menunew.vm.MenuVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.navigation.MenuNavGraphNew
import com.fenriria.geokrishi.partner.navigation.Screen
import com.fenriria.geokrishi.partner.utils.Logger

@Composable
fun MenusScreen(
    navHostController: NavHostController,
    viewModel: MenuVM,
    isExpanded: Boolean
) {
    val context = LocalContext.current

    // The screen state is a flow held inside the UI state, so it is collected separately. A new
    // MenuState value would collect its own screenState flow.
    val uiState = viewModel.uiStateUI.collectAsState()
    val screenState = uiState.value.screenState.collectAsState()

    // This must run during the first composition so the menu list starts loading before anything
    // is selected.
    InitDependency(viewModel)

    ManageScreenState(screenState.value, navHostController, onHandleEvent = {
        viewModel.onHandleEvent(it)
    })

    // The state is passed as a lambda so the child composables read the latest MenuState value
    // when they recompose.
    ScaffoldScreen(
        { uiState.value },
        navHostController,
        {viewModel.onHandleEvent(it) },
        viewModel
    )
}
@Composable
fun ManageScreenState(
    screenState: ScreenState,
    navHostController: NavHostController,
    onHandleEvent: (MenuEvent) -> Unit
) {
    val isShowCustomDialog = remember {
        mutableStateOf(false)
    }
    // SUCCESS and NAVIGATE carry nothing this screen displays, so they are reset straight away.
    // Any other state, such as EMPTY, renders nothing.
    when (screenState) {
        is ScreenState.LOADING -> {
            ProgressScreen(navHostController = navHostController,stringResource(R.string.please_wait))
        }

        is ScreenState.ERROR -> {
            val error = screenState.error
            Logger.log("show error message : " + error)
            // Setting this during composition shows the dialog again on every recomposition while
            // the state is still ERROR. It only stays hidden once onClickOK resets the screen
            // state to EMPTY.
            isShowCustomDialog.value = true
            DialogMessage(
                isDialogMessageOpen = isShowCustomDialog,
                navHostController = navHostController,
                message = error,
                onClickOK = {
                    isShowCustomDialog.value = !isShowCustomDialog.value
                    emptyScreenState(onHandleEvent = onHandleEvent)
                },
                onClickCancel = {},
                showCancelButton = false
            )
        }

        is ScreenState.SUCCESS<*> -> {
            // The EMPTY event is dispatched from composition, so the view model sees it on the
            // same frame the SUCCESS state arrives.
            emptyScreenState(onHandleEvent = onHandleEvent)
        }

        is ScreenState.NAVIGATE -> {
            emptyScreenState(onHandleEvent = onHandleEvent)
        }

        else -> {

        }
    }
}

/**
 * This is the one place that clears the screen state. Every handled non-loading state ends here,
 * so the next LOADING, ERROR or SUCCESS is seen as a change.
 */
fun emptyScreenState(onHandleEvent: (MenuEvent) -> Unit) {
    onHandleEvent(
        MenuEvent.EventOnScreenStateChanged(
            ScreenState.EMPTY
        )
    )
}
@Composable
fun ScaffoldScreen(
    uiState: () -> MenuState,
    parentNavController: NavHostController,
    onHandleEvent: (MenuEvent) -> Unit,
    viewModel: MenuVM
) {

    // The right pane gets its own controller. Its back stack is separate from parentNavController,
    // which leaves the menu screen as a whole.
    val navController = rememberNavController()
    Logger.log("uiState().appBarTitle.collectAsState().value "+uiState().appBarTitle.collectAsState().value.toString())
    CommonScreenTopBarLeftAndRightScreenWithNavGraph(
        title =uiState().appBarTitle.collectAsState().value,
        childNavController = navController,
        isExpanded = true,
        parentNavController = parentNavController,
        rightScreen = {
            val  urlScreen = Screen.MenuScreenSubMenu.route+"?type={type}"
            MenuNavGraphNew(
                navController = navController,
                isExpanded = true,
                vm = viewModel,
                startDestination =  urlScreen,
                parentNavController = parentNavController,
                rootGraphName = "market"
            ){ title ->
                onHandleEvent(MenuEvent.OnAppTitleChanged(title))
            }
        },
        leftScreen = {
            MenuListScreenNew(
                uiState,
                true,
                navController,
                onHandleEvent,

            )
        },
        onBackPressed = {
            onHandleEvent.invoke(MenuEvent.UpdateTitle(true))
        }
    )
}


@Composable
fun MenuListScreenNew(
    uiState: () -> MenuState,
    isExpanded: Boolean,
    navController: NavHostController,
    onHandleEvent: (MenuEvent) -> Unit
) {

    val list = uiState().menuItemList.collectAsState().value
    val backstackEntry = navController.currentBackStackEntryAsState()

    // While the item list is null, the left pane stays empty rather than showing a placeholder.
    if (list != null) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {


            items(list.size) { index ->
                val menuItem = list[index]
                val drawablePainter = rememberAsyncImagePainter(model = menuItem.icon)
                val drawableText = menuItem.name
                // Expanded and compact layouts differ in size: 147dp image, 25sp text and 250dp
                // card height versus 75dp, 16sp and 150dp.
                val drawableImageSize = if (isExpanded) 147.dp else 75.dp
                val drawableTextSize = if (isExpanded) 25.sp else 16.sp
                val itemSizeModifier = Modifier
                    .fillMaxWidth()
                    .height(if (isExpanded) 250.dp else 150.dp)
                val itemVerticalPadding = 16.dp


                CardWithImageText(
                    image = drawablePainter,
                    title = drawableText,
                    imageSize = drawableImageSize,
                    fontSize = drawableTextSize,
                    action = {
                        if(uiState().selectedMenuId.value != it) {
                            // The selection event is sent before navigating, so the view model
                            // updates the selected id and title before the right pane changes. A
                            // tap whose value equals the current selectedMenuId does nothing, so
                            // re-tapping the open card neither re-selects it nor navigates.
                            onHandleEvent.invoke(
                                MenuEvent.OnSelectedMenuItem(
                                    menuItem
                                )
                            )



                            // The current back stack entry and uiState are passed along with the
                            // tapped item. The destination is chosen only from the item's id.
                            navigationItemsNew(
                                navController,
                                uiState, backstackEntry.value,menuItem)


                        }
                    },
                    modifier = itemSizeModifier
                        .padding(horizontal = 32.dp,vertical = itemVerticalPadding),
                    contentScale = ContentScale.Fit,
                    imageShape = RoundedCornerShape(0.dp),
                    isSelected = uiState().selectedMenuId.collectAsState().value == list.indexOf(menuItem),
                    index = list.indexOf(menuItem),
                    isExpanded = isExpanded,
                    colorFilter = if (uiState().selectedMenuId.collectAsState().value == list.indexOf(menuItem)) ColorFilter.tint(
                        Color.White
                    ) else null
                )


            }
        }
    }

}

fun navigationItemsNew(
    navController: NavHostController,
    uiState: () -> MenuState,navBackStackEntry:NavBackStackEntry?,item: MenuItems
) {
    // Ids are mapped to destinations in groups: 0 and 1 go to the sub-menu, 2 to 4 to org links, 5
    // to the government office, and 6 to 8 to the office list. Any other id matches no branch, so
    // the tap only updates the selection.
    when (item.id) {
        0-> {
            navigateItemNew(
                Screen.MenuScreenSubMenu.route,
                navController,item
            )
        }
        1 ->{
            navigateItemNew(
                Screen.MenuScreenSubMenu.route,
                navController,item
            )
        }

        2-> {
            navigateItemNew(
                Screen.MenuScreenOrgLinks.route,
                navController,item
            )
        }
        3 ->{
            navigateItemNew(
                Screen.MenuScreenOrgLinks.route,
                navController,item
            )
        }
        4 ->{
            navigateItemNew(
                Screen.MenuScreenOrgLinks.route,
                navController,item
            )
        }
        5 ->{
            navigateItemNew(
                Screen.MenuScreenGovernmentOffice.route,
                navController,item
            )
        }
        6 ->{
            navigateItemNew(
                Screen.MenuScreenOfficeList.route,
                navController,item
            )
        }
        7 ->{
            navigateItemNew(
                Screen.MenuScreenOfficeList.route,
                navController,item
            )
        }
        8 ->{
            navigateItemNew(
                Screen.MenuScreenOfficeList.route,
                navController,item
            )
        }
    }
}

fun navigateItemNew(route:String,navController: NavHostController,item: MenuItems) {
    // The current detail screen is popped before navigating, so repeated taps replace the right
    // pane instead of stacking entries. A back press then skips straight past the earlier choices.
    navController.popBackStack()
    // The item's slug becomes the type query argument. For example, route "r" with slug "s" gives
    // "r?type=s". A slug containing '&' or '?' is not escaped here.
    navController.navigate(route+"?type="+item.slug)

}

@Composable
fun InitDependency(viewModel: MenuVM) {
    // The Unit key makes the load run once each time this composable enters composition, not on
    // every recomposition. If the screen leaves and re-enters composition, the list is requested
    // again.
    LaunchedEffect(Unit) {
        viewModel.onHandleEvent(MenuEvent.SetMenuItemLists)
    }
}
