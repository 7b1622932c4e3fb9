/*
 * Holds the video screen's state as MutableStateFlow fields that observers collect and writers
 * update in place, with category and sub-category selection kept in one object.
 */
package com.fenriria.geokrishi.partner.features.videos.state

import com.fenriria.geokrishi.partner.features.withHilt.video_collection.model.VideoCategoryItem
import com.fenriria.geokrishi.partner.features.withHilt.video_collection.sub_category.model.VideoSubCategoryItem
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState
import kotlinx.coroutines.flow.MutableStateFlow

class VideoState : ScreenState(), ViewState<VideoState> {
    var selectedVideoCategory: MutableStateFlow<String> = MutableStateFlow("भिडियो संग्रह")
    /**
     * Starts with the same label as selectedVideoCategory, so the two compare equal until one of
     * them changes.
     */
    var oldSelectedVideoCategory: MutableStateFlow<String> = MutableStateFlow("भिडियो संग्रह")
    var hasSubcategory: MutableStateFlow<Boolean> = MutableStateFlow(true)
    var isShowSubCategorySection: MutableStateFlow<Boolean> = MutableStateFlow(true)
    var selectedIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    var firstCategoryId: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Null here means nothing is chosen or loaded yet, which is different from an empty list.
     */
    var selectedCategoryItem: MutableStateFlow<VideoCategoryItem?> = MutableStateFlow(null)
    var categoryItems: MutableStateFlow<List<VideoCategoryItem>?> = MutableStateFlow(null)
    /**
     * Screen status is observed through this flow, apart from the ScreenState that the class
     * itself extends.
     */
    val screenState: MutableStateFlow<ScreenState> = MutableStateFlow(ScreenState.EMPTY)

    // sub category
    var videoSubCategories: MutableStateFlow<List<VideoSubCategoryItem>?> = MutableStateFlow(null)
    var selectedVideoSubCategories: MutableStateFlow<VideoSubCategoryItem?> = MutableStateFlow(null)
}
