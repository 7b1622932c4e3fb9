/*
 * View model for the video player screen, built from the application and a repository. Its state
 * is a VideoPlayerState, and the base class reads the screen status through the flow returned
 * below.
 */
package com.fenriria.geokrishi.partner.features.videos.videoPlayer.vm

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.videos.videoPlayer.event.VideoPlayerEvent
import com.fenriria.geokrishi.partner.features.videos.videoPlayer.state.VideoPlayerState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository

import kotlinx.coroutines.flow.MutableStateFlow

class VideoPlayerVM(val application: MainApplication, val geoKrishiRepository: CommonRepository) :
    BaseVM<VideoPlayerEvent, VideoPlayerState>() {
    override fun initState() = VideoPlayerState()
    override fun <T> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    override fun onHandleEvent(event: VideoPlayerEvent) {
        TODO("Not yet implemented")
    }

    /**
     * Hands the base class the very flow object stored in the state, so changes made through
     * either path are seen by both.
     */
    override fun screenState(): MutableStateFlow<ScreenState> {
        return state.screenState
    }
}
