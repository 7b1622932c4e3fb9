/*
 * Handles a click on a category card at a given index: when that index differs from the state's
 * selected index, it sends a category-clicked event carrying the category and index, then calls
 * navigate.
 */
package com.fenriria.geokrishi.partner.features.videos.screen

import com.fenriria.geokrishi.partner.features.videos.event.VideoEvent
import com.fenriria.geokrishi.partner.features.videos.state.VideoState
import com.fenriria.geokrishi.partner.features.withHilt.video_collection.model.VideoCategoryItem

internal class VideoLeftSectionCategoryClick(private val uiState: () -> VideoState, private val onHandleEvent: (VideoEvent) -> Unit, private val category: VideoCategoryItem, private val navigate: (VideoCategoryItem) -> Unit): (Int) -> Unit {
    override fun invoke(index: Int) {
        // Only react when a different category than the current one is clicked
        if (uiState().selectedIndex.value != index) {
            // The event is sent before navigate runs; for example, with selected index 0, a click
            // on 2 fires both calls and a click on 0 fires neither.
            onHandleEvent(VideoEvent.EventOnCategoryClicked(category, index))
            navigate(category)
        }
    }
}
