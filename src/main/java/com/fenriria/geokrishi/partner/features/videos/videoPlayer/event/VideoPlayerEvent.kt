/*
 * Declares the events of the video player screen; EventOnScreenStateChanged carries a new
 * ScreenState value.
 */
package com.fenriria.geokrishi.partner.features.videos.videoPlayer.event

import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class VideoPlayerEvent : Event<VideoPlayerEvent> {

    data class EventOnScreenStateChanged(
        val screenState: ScreenState,
    ) : VideoPlayerEvent()

}
