/*
 * Shows a grid of video thumbnails from a VideoLinksVM and opens a player screen when one is
 * tapped. VideoLinksScreen reads the view model's state flow, then reads the inner screenState and
 * videoLinks flows from it. InitDependency asks for the list once; ManageScreenState turns
 * loading, error, success and navigate states into a progress screen, a dialog or a reset. The
 * grid comes from ScaffoldScreen through ScreenVideoLinksList and VideoItemScreen, and any reset
 * is sent back to the view model as an EMPTY state event.
 */
package com.fenriria.geokrishi.partner.features.videos.videoLinks.screen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.DialogMessage
import com.fenriria.geokrishi.partner.features.common.ProgressScreen
import com.fenriria.geokrishi.partner.features.common.ShowProgressBar
import com.fenriria.geokrishi.partner.features.videos.model.VideoLink
import com.fenriria.geokrishi.partner.features.videos.model.VideoListRequestDTO
import com.fenriria.geokrishi.partner.features.videos.videoLinks.event.VideoLinkEvent
import com.fenriria.geokrishi.partner.features.videos.videoLinks.state.VideoLinksState
import com.fenriria.geokrishi.partner.features.videos.videoLinks.vm.VideoLinksVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.navigation.Screen
import com.fenriria.geokrishi.partner.utils.Logger

@Composable
fun VideoLinksScreen(
    navController: NavHostController,
    viewModel: VideoLinksVM,
    dto: VideoListRequestDTO,
    isExpanded:Boolean
) {
    val context = LocalContext.current
    val uiState = viewModel.uiStateUI.collectAsState()
    // screenState is a flow nested inside the state value, so it is collected again from whatever
    // state object is current.
    val screenState =  uiState.value.screenState.collectAsState()

    // This runs before ManageScreenState, so the load request is sent on the first composition of
    // this screen.
    InitDependency(viewModel,dto)

    ManageScreenState(screenState.value,
        navController,
        onHandleEvent = {
            viewModel.onHandleEvent(it)
        })

    ScaffoldScreen(
        onHandleEvent = {
            viewModel.onHandleEvent(it)
        },
        navHostController = navController,
        uiState = { uiState.value },
        context = context
    )
}

@Composable
fun ScaffoldScreen(
    onHandleEvent: (VideoLinkEvent) -> Unit,
    navHostController: NavHostController,
    uiState: () ->  VideoLinksState,
    context: Context
) {
    // The state is read through a lambda and videoLinks is collected here, so a new list
    // recomposes this function.
    val state = uiState()
    val videoList =  state.videoLinks.collectAsState().value
    // While videoLinks is null nothing is drawn; an empty list still draws the padded Box, but no
    // grid.
    videoList?.let {
        ScreenVideoLinksList(videoList,navHostController,true)
    }
}

@Composable
fun InitDependency(viewModel: VideoLinksVM,dto: VideoListRequestDTO) {
    // A Unit key starts this effect once when it enters the composition and does not restart it on
    // recomposition, so LoadVideoList(dto) is sent once each time this screen is shown.
    LaunchedEffect(key1 = Unit) {
        viewModel.onHandleEvent(
            VideoLinkEvent.LoadVideoList(dto)
        )
    }
}

@Composable
fun ManageScreenState(
    screenState: ScreenState,
    navHostController: NavHostController,
    onHandleEvent: (VideoLinkEvent) -> Unit
) {
    // showError is remembered, so its value lasts across recompositions and goes to DialogMessage
    // as shared state.
    val showError = remember { mutableStateOf(false) }

    when (screenState) {
        is ScreenState.LOADING -> {
            ProgressScreen(navHostController, stringResource(R.string.please_wait))
        }

        is ScreenState.ERROR -> {
            val errorMessage = screenState.error
            Logger.log("show error message : $errorMessage")
            // This is set to true on every composition in the ERROR branch, so the dialog stays
            // open until the state moves on.
            showError.value = true

            DialogMessage(
                isDialogMessageOpen = showError,
                navHostController = navHostController,
                message = errorMessage,
                onClickOK =  {
                    showError.value = !showError.value
                    emptyScreenState(onHandleEvent)
                },
                onClickCancel = {},
                showCancelButton = false
            )
        }

        is ScreenState.SUCCESS<*> -> {
            // After a success the state is reset to EMPTY, so the view model does not keep
            // reporting that success.
            emptyScreenState(onHandleEvent)
        }

        is ScreenState.NAVIGATE -> {
            emptyScreenState(onHandleEvent)
        }

        else -> {
            /* NO_OP */
        }
    }

}
/**
 * This is a plain function, not a composable; it only sends EventOnScreenStateChanged(EMPTY)
 * through the given handler.
 */
fun emptyScreenState(onHandleEvent: (VideoLinkEvent) -> Unit) {
    onHandleEvent(VideoLinkEvent.EventOnScreenStateChanged(ScreenState.EMPTY))
}

@Composable
fun ScreenVideoLinksList(videoList: List<VideoLink>, navController: NavHostController, isExpanded: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(32.dp)
    ) {
        // With 10 videos and 4 fixed columns, the grid has three rows of 4, 4 and 2 items, with
        // 32dp gaps between them.
        if (videoList.isNotEmpty()) {

            LazyVerticalGrid(columns = GridCells.Fixed(4),
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalArrangement = Arrangement.spacedBy(32.dp),
                content = {
                    items(videoList.size) { index ->
                        VideoItemScreen(videoList.get(index),isExpanded,navController)
                    }
                })

        }
    }
}

@Composable
fun VideoItemScreen(
    videoLink: VideoLink,
    isExpanded: Boolean,
    navController: NavHostController
) {

    // With isExpanded true the card is 215dp tall and gets the larger thumbnail, 16sp text and 8dp
    // padding; with false it is 145dp tall with 12sp text and 2dp padding.
    val containerHeight = if (isExpanded) 215.dp else 145.dp

    Box(modifier = Modifier
        .width(250.dp)
        .height(containerHeight)
        .clip(RoundedCornerShape(8.dp))
        .background(Color.White)
        .clickable {
            // The video id goes to the player route as the videoId query argument.
            navController.navigate(Screen.VideoPlayScreen.route + "?videoId=${videoLink.youtubesVideoId}")
        }
    ) {

        // The spinner shows until the image load ends, whether it succeeds or fails.
        val isProgressVisible = remember {
            mutableStateOf(true)
        }

        Box {
            // The thumbnail address is built from youtubesVideoId, and isExpanded picks which
            // image size to load.
            val painter = rememberAsyncImagePainter(
                model = if (isExpanded) "https://i.ytimg.com/vi/${videoLink.youtubesVideoId}/maxresdefault.jpg" else "https://i.ytimg.com/vi/${videoLink.youtubesVideoId}/0.jpg",
                onSuccess = {
                    isProgressVisible.value = false
                },
                onError = {
                    isProgressVisible.value = false
                })

            // The image is 182dp tall, so on a 145dp card the rounded clip of the outer Box cuts
            // it off at the card's height.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .height(182.dp),
                contentScale = ContentScale.FillBounds
            )

            ShowProgressBar(show = isProgressVisible.value, true)
        }


        // A null title draws no text, and the thumbnail fills the whole card.
        videoLink.title?.let {

            // The title is aligned to the bottom of the outer Box and has a white background, so
            // it covers the bottom of the image in one line, ending in an ellipsis if it is too
            // long.
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomEnd)
                    .background(Color.White)
                    .padding(if (isExpanded) 8.dp else 2.dp),
                color = Color.Black,
                fontSize = if (isExpanded) 16.sp else 12.sp,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

}
