/*
 * Lists the actions of the knowledge screen: fetching data, choosing a crop category, choosing
 * livestock, and changing the screen state.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.event

import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class GyanEvent : Event<GyanEvent> {
    object FetchData : GyanEvent()
    /**
     * Carries the position of the category in its list together with the category itself.
     */
    data class ClickedCropCategory(val index: Int, val item: CropCategoryItem) : GyanEvent()
    object ClickedLiveStock : GyanEvent()
    data class EventOnScreenStateChanged(val screenState: ScreenState) : GyanEvent()
}
