/*
 * Shows an organization's links as a five-column grid of image cards, plus a dialog for opening a
 * link in a browser. OrganizationListScreen collects the view model's state, sends the
 * OnSubMenuClick load once for the given type, reacts to the screen state and draws the grid.
 * Children reach the view model only through onHandleEvent. SUCCESS and NAVIGATE are reset to
 * EMPTY as soon as they are seen, and ERROR is reset after its OK button.
 */
package com.fenriria.geokrishi.partner.features.menunew.organizationList.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.menunew.model.OrgLinks
import com.fenriria.geokrishi.partner.features.menunew.organizationList.event.OrganizationListEvent
import com.fenriria.geokrishi.partner.features.menunew.organizationList.state.OrganizationListState
import com.fenriria.geokrishi.partner.features.menunew.organizationList.vm.OrganizationListVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.utils.Logger

@Composable
fun OrganizationListScreen(
    isExpanded: Boolean,
    navController: NavHostController,
    type: String?,
    viewModel: OrganizationListVM
) {
    // The state object is collected first, and its screenState flow is then collected separately,
    // so a change to either recomposes the screen.
    val uiState by viewModel.uiStateUI.collectAsState()
    val screenState by uiState.screenState.collectAsState()
    InitDependency(
        onHandleEvent = viewModel::onHandleEvent,
        type = type
    )
    ManageScreenState(
        onHandleEvent = viewModel::onHandleEvent,
        navHostController = navController,
        screenState = screenState
    )
    // State goes in as a lambda, so children read it when they compose rather than when this
    // screen does.
    ScaffoldScreen(
        onHandleEvent = viewModel::onHandleEvent,
        uiState = { uiState },
        isExpanded = isExpanded
    )
}

@Composable
fun ScaffoldScreen(
    onHandleEvent: (OrganizationListEvent) -> Unit,
    uiState: () -> OrganizationListState,
    isExpanded: Boolean
) {
    // While the list is null no grid is drawn; an empty list draws an empty grid.
    val linkListState by uiState().organizationLinkList.collectAsState()
    linkListState?.let { linkList ->
        Box(
            Modifier
                .fillMaxWidth(1f)
                .padding(32.dp)
        ) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalArrangement = Arrangement.spacedBy(32.dp),
            ) {
                // One cell per link. The content type lookup and the cell content come from
                // ItemContentTypeLookup and ItemsContent, given the list, the handler and the
                // state.
                items(linkList.size, contentType = ItemContentTypeLookup(ItemsNullKey, linkList)) { index ->
                    with(ItemsContent(linkList, onHandleEvent, uiState)) { Content(index) }
                }
            }
        }
    }
    // The dialog is drawn outside the grid, so it still appears while the link list is null, and
    // it stays for as long as isShowLinkInBrowser is true.
    if (uiState().isShowLinkInBrowser.collectAsState().value) {
        ShowDialogue(uiState, isExpanded)
    }
}

@Composable
fun OrganizationLinkItemsScreenNew(
    orgLink: OrgLinks,
    isExpanded: Boolean,
    onHandleEvent: (OrganizationListEvent) -> Unit,
    uiState: () -> OrganizationListState
) {
    // loading starts true and drops to false on either success or error, so a failed icon stops
    // the loader instead of leaving it running.
    val loading = remember { mutableStateOf(true) }
    val imagePainter =
        rememberAsyncImagePainter(
            model = orgLink.icon.toString(),
            onSuccess = {
                loading.value = false
            },
            onError = {
                loading.value = false
            }
        )
    // The click action is remembered per link and state lambda, so it is rebuilt only when one of
    // those changes.
    val onLinkClick = remember(orgLink, uiState) { OrgLinkClickAction(orgLink, uiState) }
    // Each card is a fixed 220dp square with a 75dp, square-cornered icon scaled to fit.
    CardWithImageText(
        image = imagePainter,
        title = orgLink.name ?: "",
        imageSize = 75.dp,
        fontSize = 25.sp,
        action = { onLinkClick() },
        modifier = Modifier.size(220.dp),
        contentScale = ContentScale.Fit,
        imageShape = RoundedCornerShape(0),
        isImageLoader = loading.value,
        isExpanded = isExpanded
    )
}

@Composable
fun ShowDialogue(
    uiState: () -> OrganizationListState,
    isExpanded: Boolean
) {
    Dialog(
        onDismissRequest = ShowDialogueNoOp,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(shape = RoundedCornerShape(5.dp)) {
            ShowDialogueContent(uiState, isExpanded).Content()
        }
    }
}

@Composable
fun ManageScreenState(
    onHandleEvent: (OrganizationListEvent) -> Unit,
    navHostController: NavHostController,
    screenState: ScreenState
) {
    // This remembered flag is the one DialogMessage reads, and it lasts across recompositions so
    // that OK can toggle it.
    val showDialogMessage = remember { mutableStateOf(false) }

    when (screenState) {
        is ScreenState.LOADING -> {
            ProgressScreen(
                navHostController = navHostController,
                message = stringResource(R.string.please_wait)
            )
        }

        is ScreenState.ERROR -> {
            val errorMessageDesc = screenState.error
            Logger.log("show error message : $errorMessageDesc")
            // The flag is set on every composition in the ERROR state, so the dialog opens again
            // if the state is still ERROR.
            showDialogMessage.value = true
            // OK closes the dialog and then sends EMPTY; no cancel button is shown.
            DialogMessage(
                isDialogMessageOpen = showDialogMessage,
                navHostController = navHostController,
                message = errorMessageDesc,
                onClickOK = {
                    showDialogMessage.value = !showDialogMessage.value
                    emptyScreenState(onHandleEvent)
                },
                onClickCancel = ManageScreenStateNoOp,
                showCancelButton = false
            )
        }

        is ScreenState.SUCCESS<*> -> {
            // SUCCESS and NAVIGATE carry nothing this screen uses, so they are only reset to
            // EMPTY.
            emptyScreenState(onHandleEvent)
        }

        is ScreenState.NAVIGATE -> {
            emptyScreenState(onHandleEvent)
        }

        else -> {}
    }
}

fun emptyScreenState(
    onHandleEvent: (OrganizationListEvent) -> Unit
) {
    onHandleEvent(
        OrganizationListEvent.EventOnScreenStateChanged(ScreenState.EMPTY)
    )
}

@Composable
fun InitDependency(
    onHandleEvent: (OrganizationListEvent) -> Unit,
    type: String?
) {
    // Keyed on Unit, so the load runs once when the screen enters composition. A later change of
    // type does not fire it again, and a null type sends nothing.
    LaunchedEffect(Unit) {
        type?.let { onHandleEvent(OrganizationListEvent.OnSubMenuClick(it)) }
    }
}
