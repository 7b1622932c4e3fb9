/*
 * Shows organizations for a chosen category as a two-column grid of cards, driven by
 * CompanyListVM. CompanyListScreenNew connects three composables to the view model. InitDependency
 * sends the setup events once, and ManageScreenState turns the current screen state into a spinner
 * or error dialog, then sends EMPTY back after handling it. ScaffoldScreen draws the organization
 * list once its flow holds a non-null list. Every user-facing event goes back through
 * viewModel.onHandleEvent.
 */
package com.fenriria.geokrishi.partner.features.menunew.officeList.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.common.ImageCompo
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.menunew.model.Organization
import com.fenriria.geokrishi.partner.features.menunew.officeList.event.CompanyListEvent
import com.fenriria.geokrishi.partner.features.menunew.officeList.state.CompanyListState
import com.fenriria.geokrishi.partner.features.menunew.officeList.vm.CompanyListVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.ui.theme.LightGreen as lightGreen
import com.fenriria.geokrishi.partner.ui.theme.LightGrey as lightGrey
import com.fenriria.geokrishi.partner.ui.theme.secondary
import com.fenriria.geokrishi.partner.utils.Logger
import kotlinx.coroutines.CoroutineScope

@Composable
fun CompanyListScreenNew(
    isExpanded: Boolean,
    navController: NavHostController,
    category: String?,
    categoryId: Int? = 0,
    viewModel: CompanyListVM,
) {
    val context = LocalContext.current
    // The outer flow emits whole state objects and screenState is itself a flow inside each one,
    // so the second collectAsState follows the flow of whichever state object is current.
    val uiState = viewModel.uiStateUI.collectAsState()
    val screenState = uiState.value.screenState.collectAsState()

    /*init dependencies*/
    InitDependency(
        onHandleEvent = { viewModel.onHandleEvent(it) },
        uiState = remember(uiState) { { uiState.value } },
        category,
        categoryId
    )
    ManageScreenState(
        onHandleEvent = { viewModel.onHandleEvent(it) },
        screenState = screenState.value,
        navController
    )
    // The lambda is remembered against the State holder, which stays the same across
    // recompositions, so children get a stable reader that still returns the newest state when
    // invoked.
    ScaffoldScreen(
        onHandleEvent = { viewModel.onHandleEvent(it) },
        uiState = remember(uiState) { { uiState.value } },
        navController,
        isExpanded
    )
}


@Composable
fun ScaffoldScreen(
    onHandleEvent: (CompanyListEvent) -> Unit,
    uiState: () -> CompanyListState,
    navController: NavHostController,
    isExpanded: Boolean
) {
    // A null list means nothing has been loaded yet, and then nothing is drawn, not even the
    // padded box.
    val companyList = uiState.invoke().organizationList.collectAsState().value
    companyList?.let {
        Box(
            modifier = Modifier
                .fillMaxWidth(1F)
                .padding(32.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Each cell holds a card of fixed size, and the card itself contains another lazy
            // grid, which only works because that card's height is bounded.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalArrangement = Arrangement.spacedBy(32.dp),
            ) {
                // Here it is the whole list, while the inner it is one Organization.
                items(it) {
                    CompanyItemScreen(isExpanded, it)
                }
            }
        }
    }
}

@Composable
fun ManageScreenState(
    onHandleEvent: (CompanyListEvent) -> Unit,
    screenState: ScreenState,
    navHostController: NavHostController,
) {

    // whether the error message dialog is shown
    val openCustomDialog = remember {
        // Remembered so the dialog's open flag survives recomposition. DialogMessage receives this
        // same state object and can read or change it.
        mutableStateOf(false)
    }
    // Only LOADING and ERROR draw anything. SUCCESS and NAVIGATE just clear the state, and every
    // other state, EMPTY included, draws nothing.
    when (screenState) {
        is ScreenState.LOADING -> {
            ProgressScreen(navHostController, stringResource(R.string.please_wait))
        }

        is ScreenState.ERROR -> {
            val err = (screenState).error
            Logger.log("show error message : ${err}")
            // This is set on every recomposition while the state stays ERROR. The dialog only goes
            // away for good because dismissing it also replaces ERROR with EMPTY.
            openCustomDialog.value = true

            val onDismiss = remember(openCustomDialog, onHandleEvent) {
                {
                    // Flips the flag, which is true at this point, so the dialog closes.
                    openCustomDialog.value = openCustomDialog.value.not()
                    // Clearing to EMPTY leaves this branch, and it means a later error, even one
                    // with the same message, opens the dialog again.
                    emptyScreenState(onHandleEvent)
                }
            }
            DialogMessage(
                isDialogMessageOpen = openCustomDialog, navHostController = navHostController,
                message = err, onClickOK = onDismiss, onClickCancel = {}, showCancelButton = false
            )
        }

        is ScreenState.SUCCESS<*> -> {
            // No navigation or result handling happens here. The state is only reset so the same
            // result is not acted on twice.
            emptyScreenState(onHandleEvent)
        }

        is ScreenState.NAVIGATE -> {
            emptyScreenState(onHandleEvent)
        }

        else -> {}
    }
}

fun emptyScreenState(
    onHandleEvent: (CompanyListEvent) -> Unit
) {
    // Helper shared by every branch that consumes a one-off screen state. Calling it during
    // composition sends the event on each recomposition while that state stays current.
    onHandleEvent(CompanyListEvent.EventOnScreenStateChanged(ScreenState.EMPTY))
}


@Composable
fun InitDependency(
    onHandleEvent: (CompanyListEvent) -> Unit,
    uiState: () -> CompanyListState,
    category: String?,
    categoryId: Int?
) {
    // The block is re-remembered when its keys change, but LaunchedEffect(Unit) starts only on the
    // first composition, so later category changes do not resend these events.
    val setupEvents: suspend CoroutineScope.() -> Unit = remember(onHandleEvent, category, categoryId) {
        {
            // Always sent first, before any category event, whether or not a category is given.
            onHandleEvent(CompanyListEvent.SetDistrictId)
            if (category != null) {
                // A categoryId of 0, which is also the default, selects by name: category "Bank"
                // with id 0 sends OnSubMenuClick("Bank"), while id 5 sends
                // OnSubMenuClickForGov(5). A null id also takes the else branch, and a null
                // category sends nothing after SetDistrictId.
                if (categoryId == 0) {
                    onHandleEvent(CompanyListEvent.OnSubMenuClick(category))
                } else {
                    onHandleEvent(CompanyListEvent.OnSubMenuClickForGov(categoryId))
                }
            }
        }
    }
    LaunchedEffect(Unit, block = setupEvents)
}

@Composable
fun CompanyItemScreen(
    isExpanded: Boolean,
    company: Organization
) {
    val contacts = company.contacts
    // The fixed 275 by 250 dp size gives the inner contact grid bounded height inside the outer
    // grid.
    Card(
        modifier = Modifier
            .width(275.dp)
            .height(250.dp),
    ) {
        Column(
            modifier = Modifier
                .background(secondary)
                .fillMaxSize()
                .padding(8.dp)
                .clickable {
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            //Heading Text 
            HeadingTextCompo(
                text = company.name.toString(),
                fontSize = if (isExpanded) 26.sp else 18.sp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                color = Color.Black
            )
            val municipalityName = company.municipalityName ?: ""
            val districtName = company.districtName ?: ""
            // The province gets a dash prefix only when present, so it reads as a trailing
            // qualifier.
            val provinceName = company.provinceName?.let { province ->
                "- $province"
            } ?: ""
            // For example, "Ward" "Kaski" "Gandaki" becomes "Ward Kaski - Gandaki". Missing parts
            // leave blank gaps, so all null gives two spaces.
            val address = "$municipalityName $districtName $provinceName"

            //Display Address
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 10.dp),
                color = lightGrey,
                text = address,
                fontSize = (if (isExpanded) 20.sp else 16.sp)
            )

            //Display Contact Details In Grid
            if (contacts != null) {
                // This grid sits inside a lazy grid cell, and the card's fixed height keeps it
                // from being measured with unbounded height.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    items(contacts) { phone ->
                        val number = phone.number
                        // A contact with a null number still has an item in the grid but draws
                        // nothing, so the contacts after it move into its cell.
                        if (number != null) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 8.dp, bottom = 5.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The icon height follows isExpanded, like the text sizes, so wide
                                // layouts get larger call icons.
                                ImageCompo(
                                    painter = painterResource(id = R.drawable.ic_call),
                                    modifier = Modifier.height(if (isExpanded) 35.dp else 24.dp),
                                    contentScale = ContentScale.Fit
                                )
                                HeadingTextCompo(
                                    text = number,
                                    fontSize = (if (isExpanded) 18.sp else 14.sp),
                                    modifier = Modifier,
                                    align = TextAlign.Center,
                                    color = lightGreen
                                )
                            }
                        }
                    }
                }
            }

        }
    }
}
