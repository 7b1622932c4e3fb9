/*
 * Holds the video list screen's observable data, which view model code updates in place and then
 * republishes.
 */
package com.fenriria.geokrishi.partner.features.videos.videoLinks.state

import com.fenriria.geokrishi.partner.features.videos.model.VideoLink
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState
import kotlinx.coroutines.flow.MutableStateFlow

class VideoLinksState : ScreenState(), ViewState<VideoLinksState> {
    /**
     * Stays null until a successful load stores the fetched links, so null means nothing has
     * loaded yet, unlike an empty list.
     */
    var videoLinks: MutableStateFlow<List<VideoLink>?> = MutableStateFlow(null)
    val screenState = MutableStateFlow<ScreenState>(ScreenState.EMPTY)
}
