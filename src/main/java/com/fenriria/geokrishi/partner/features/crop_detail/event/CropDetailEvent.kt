/*
 * Declares a sealed family of events, each an Event typed to itself, so a when over them can cover
 * every case without an else branch.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.event

import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

sealed class CropDetailEvent : Event<CropDetailEvent> {
    data class EventOnScreenStateChanged(val screenState: ScreenState) : CropDetailEvent()
    /**
     * Only source may be omitted; crop must be passed as a whole CropItem alongside cropId and
     * cropName.
     */
    data class OnStart(
        val cropId: Int,
        val cropName: String,
        val source: String = "",
        val crop: CropItem
    ) : CropDetailEvent()

    data class OnPhaseStepChanged(val index: Int) : CropDetailEvent()

    data class OnPhaseChanged(
        val cropInfo: Int,
        val phase: Int,
        val index: Int,
        val phaseName: String
    ) : CropDetailEvent()

}
