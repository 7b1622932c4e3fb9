/*
 * Keeps a screen's state as mutable state flows that observers collect: the crop category, crop
 * and livestock data start as null until set, a flag picks crop or livestock mode, and two indices
 * track the current selection.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.state

import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem
import com.fenriria.geokrishi.partner.features.krishiGyan.model.LivestockCategoryResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState
import kotlinx.coroutines.flow.MutableStateFlow

class GyanState : ScreenState(), ViewState<GyanState> {

    val cropCategoryItems = MutableStateFlow<List<CropCategoryItem>?>(null)
    val cropItems = MutableStateFlow<List<CropItem>?>(null)
    val liveStockItems = MutableStateFlow<LivestockCategoryResponse?>(null)
    var appTitle = MutableStateFlow<String>("कृषि ज्ञान")
    var isCrop = MutableStateFlow<Boolean>(true)
    var selectedCropIndex = MutableStateFlow<Int>(0)
    /**
     * Starts at -1, which matches no list index, whereas the crop index starts at 0, the first
     * item.
     */
    var selectedLiveStockIndex = MutableStateFlow<Int>(-1)
    val screenState = MutableStateFlow<ScreenState>(EMPTY)
}
