/*
 * Events for the video sub-category screen: one reports a change of screen status, the other asks
 * for the sub-categories of a category id.
 */
package com.fenriria.geokrishi.partner.features.videos.subCategory.event

import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class VideoSubCategoryEvent : Event<VideoSubCategoryEvent> {
    data class EventOnScreenStateChanged(val screenState: ScreenState) : VideoSubCategoryEvent()

    data class EventOnGetSubCategory(val id: Int) : VideoSubCategoryEvent()
}
