/*
 * Defines the closed set of video screen events: argument-free fetches for categories,
 * subcategories and links, clicks that carry the chosen item and an index, and screen state
 * changes.
 */
package com.fenriria.geokrishi.partner.features.videos.event

import com.fenriria.geokrishi.partner.features.withHilt.video_collection.model.VideoCategoryItem
import com.fenriria.geokrishi.partner.features.withHilt.video_collection.sub_category.model.VideoSubCategoryItem
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

/**
 * Because the class is sealed, a when over these events can be exhaustive without an else branch.
 */
sealed class VideoEvent : Event<VideoEvent> {
    object OnFetchCategory : VideoEvent()

    object OnFetchSubCategory : VideoEvent()

    object OnFetchLinks: VideoEvent()

    data class EventOnCategoryClicked(
        val item : VideoCategoryItem ,
        val index : Int
    ) : VideoEvent()

    data class EventOnSubCategoryClicked(
        val item : VideoSubCategoryItem ,
        val index : Int
    ) : VideoEvent()

    data class EventOnScreenStateChanged(
        val screenState: ScreenState
    ) : VideoEvent()
}
