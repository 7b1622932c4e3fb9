/*
 * Shows a list of profile items as headings with descriptions under a toolbar, loaded through
 * ProfileVm. On first composition, InitDependency requests the list and copies the session user's
 * project name into the state's title. The view model's screenState flow drives ManageScreenState:
 * LOADING shows a progress screen and ERROR shows a dialog. SUCCESS passes its data back as
 * EventSetProfileData. SUCCESS and NAVIGATE are reset to EMPTY at once, and ERROR is reset when
 * the dialog's OK is pressed, so each state is acted on once. ScaffoldScreen reads the item list
 * and the title from flows held in ProfileState.
 */
package com.fenriria.geokrishi.partner.features.palika.profile.screen

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.ErrorCompo
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.common.NormalTextCompo
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.common.ToolBar
import com.fenriria.geokrishi.partner.features.palika.profile.event.ProfileEvent
import com.fenriria.geokrishi.partner.features.palika.profile.model.ProfileItem
import com.fenriria.geokrishi.partner.features.palika.profile.state.ProfileState
import com.fenriria.geokrishi.partner.features.palika.profile.vm.ProfileVm
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.sharedvm.SessionVM
import com.fenriria.geokrishi.partner.utils.Logger

/**
 * Collects uiStateUI, then the screenState flow nested inside that state, so a new ProfileState
 * object is collected afresh. Children get the state as lambdas and read it only when they call
 * them.
 */
@Composable
fun ProfileScreen(
    navController: NavHostController,
    isExpanded: Boolean = false,
    viewModel: ProfileVm,
    sessionViewModel: SessionVM
) {

    val context = LocalContext.current

    val uiState by viewModel.uiStateUI.collectAsState()

    val screenState by uiState.screenState.collectAsState()


    InitDependency(viewModel, { uiState },sessionViewModel)

    ManageScreenState(context, screenState, navController) { event ->
        viewModel.onHandleEvent(event)
    }

    ScaffoldScreen(context,
        { uiState },
        navController,
        { event ->
            viewModel.onHandleEvent(event)
        }, isExpanded)

}

@Composable
fun ScaffoldScreen(
    context: Context,
    uiState: () -> ProfileState,
    navHostController: NavHostController,
    onHandleEvent: (ProfileEvent) -> Unit,
    isExpanded: Boolean
) {

    // A null list means nothing has loaded yet, so neither the LazyColumn nor the retry prompt
    // appears. An empty list gives an empty LazyColumn, and the ErrorCompo is emitted after the
    // Scaffold, outside its padding.
    val profileList = uiState().profileItems.collectAsState().value


    Scaffold(topBar = {

        ToolBar(
            uiState().title.collectAsState().value,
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

            profileList?.let {profiles ->
                LazyColumn(
                    modifier = Modifier.padding(10.dp),
                    content = { profileListContent(list = profiles)(this) }
                )
            }



        }

    }

    // An empty list shows a retry prompt that reloads the profile list
    profileList?.let { list ->
        if (list.size == 0) {
            ErrorCompo(errorText = "खाली डाटा फेला पर्यो", retryText = "पुन: प्रयास गर्नुहोस्"
            ) { onHandleEvent(ProfileEvent.GetProfileList) }

        }
    }



}

/**
 * Returns an extension lambda rather than a composable, so the LazyColumn invokes it on its own
 * scope with (this). Each item gives a bold heading of at most two lines followed by its
 * description. A null name or description is drawn as blank text.
 */
fun profileListContent(list: List<ProfileItem>): LazyListScope.() -> Unit = {
    items(list) { profile ->
        HeadingTextCompo(
            text = profile.categoryName ?: "",
            fontSize = 22.sp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            maxLines = 2,
            fontWeight = FontWeight.Bold
        )
        NormalTextCompo(
            title = profile.description ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 6.dp)
        )
    }
}

@Composable
fun ManageScreenState(
    context: Context,
    screenState: ScreenState,
    navHostController: NavHostController,
    onHandleEvent: (ProfileEvent) -> Unit
) {


    // Remembered, so the dialog flag survives recompositions. It is forced to true on every
    // composition while the state is ERROR, and OK flips it back before the state is cleared.
    val openError = remember {
        mutableStateOf(false)
    }


    // The branches send events directly during composition rather than from an effect. A
    // recomposition that still sees SUCCESS or NAVIGATE therefore sends the events again until
    // EMPTY arrives.
    if (screenState is ScreenState.LOADING) {
        ProgressScreen(navHostController, stringResource(R.string.please_wait))
    } else if (screenState is ScreenState.ERROR) {

        val error = screenState.error
        Logger.log("show error message : $error")
        openError.value = true
        DialogMessage(openError, navHostController, message = error, onClickOK = {
            openError.value = !openError.value
            emptyScreenState(onHandleEvent)
        }, onClickCancel = {}, showCancelButton = false)


    } else if (screenState is ScreenState.SUCCESS<*>) {

        // SUCCESS hands its data to the view model as a list of ProfileItem, once: the state is
        // then reset to EMPTY. The cast is unchecked, so other data here fails only when the list
        // is read.
        onHandleEvent(ProfileEvent.EventSetProfileData(screenState.data as List<ProfileItem>))
        emptyScreenState(onHandleEvent)

    } else if (screenState is ScreenState.NAVIGATE) {

        // No navigation happens here; NAVIGATE is only cleared.
        emptyScreenState(onHandleEvent)


    }


}

/**
 * Plain helper, not composable, shared by the ERROR, SUCCESS and NAVIGATE branches.
 */
fun emptyScreenState(
    onHandleEvent: (ProfileEvent) -> Unit
) {
    onHandleEvent(ProfileEvent.EventOnScreenStateChanged(ScreenState.EMPTY))
}

@Composable
fun InitDependency(
    viewModel: ProfileVm,
    uiState: () -> ProfileState,
    sessionVM: SessionVM
) {

    // The Unit key runs this once each time the screen enters composition, so leaving and
    // returning reloads the list. The title is set only when a session with a user exists.
    LaunchedEffect(Unit) {

        viewModel.onHandleEvent(ProfileEvent.GetProfileList)

        sessionVM.session?.user?.let {user->
            uiState().title.value = user.project_name.toString()
        }

    }
}
