/*
 * Defines the two events the video links screen handles: a screen-state change, and a video-list
 * load that carries its request DTO.
 */
package com.fenriria.geokrishi.partner.features.videos.videoLinks.event

import com.fenriria.geokrishi.partner.features.videos.model.VideoListRequestDTO
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class VideoLinkEvent: Event<VideoLinkEvent> {
    data class EventOnScreenStateChanged(val screenState: ScreenState) : VideoLinkEvent()

    data class LoadVideoList(val videoListDto: VideoListRequestDTO) : VideoLinkEvent()
}
