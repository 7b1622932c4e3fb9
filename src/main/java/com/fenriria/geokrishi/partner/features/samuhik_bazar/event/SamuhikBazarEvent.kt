/*
 * Declares a sealed event hierarchy whose cases carry a screen state, a crop category list, or a
 * crop id with an index, plus two requests with no data.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.event

import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class SamuhikBazarEvent: Event<SamuhikBazarEvent> {
    data class EventOnScreenStateChanged(val screenState: ScreenState) : SamuhikBazarEvent()
    /**
     * Declared as objects because these two events carry no fields, so one shared instance serves
     * every send.
     */
    object LoadSessionData: SamuhikBazarEvent()
    object GetProductList: SamuhikBazarEvent()
    data class OnCropItemSet(val data: List<CropCategoryItem>): SamuhikBazarEvent()
    data class OnCropItemChangedGetProductList(val id: Int, val index: Int): SamuhikBazarEvent()
}
