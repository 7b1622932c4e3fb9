/*
 * Holds the sub-category screen's state as MutableStateFlow fields: the loaded list, the chosen
 * item, the parent category id and the screen status.
 */
package com.fenriria.geokrishi.partner.features.videos.subCategory.state

import com.fenriria.geokrishi.partner.features.withHilt.video_collection.sub_category.model.VideoSubCategoryItem
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState
import kotlinx.coroutines.flow.MutableStateFlow

class VideoSubCategoryState : ScreenState(), ViewState<VideoSubCategoryState> {
    var videoSubCategories: MutableStateFlow<List<VideoSubCategoryItem>?> = MutableStateFlow(null)
    var selectedVideoSubCategory: MutableStateFlow<VideoSubCategoryItem?> = MutableStateFlow(null)
    /**
     * The type is nullable, yet it starts as an empty string rather than null, so a missing id can
     * show up as either value.
     */
    var categoryId: MutableStateFlow<String?> = MutableStateFlow("")
    val screenState: MutableStateFlow<ScreenState> = MutableStateFlow(ScreenState.EMPTY)
}
