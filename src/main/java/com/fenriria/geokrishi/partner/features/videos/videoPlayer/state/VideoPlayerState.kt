/*
 * Holds the video player screen's state, exposing only a screen-state flow that starts out as
 * EMPTY.
 */
package com.fenriria.geokrishi.partner.features.videos.videoPlayer.state

import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState

import kotlinx.coroutines.flow.MutableStateFlow

class VideoPlayerState : ScreenState(), ViewState<VideoPlayerState> {
    val screenState = MutableStateFlow<ScreenState>(ScreenState.EMPTY)
}
