/*
 * Defines the closed set of events for the tools feature: singleton objects signal actions without
 * data, while data classes carry an index, raw text input, a crop with its index, or a new screen
 * state.
 */
package com.fenriria.geokrishi.partner.features.tools.event

import com.fenriria.geokrishi.partner.features.tools.model.Crop
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

/**
 * Because the class is sealed, a when over ToolsEvent can be exhaustive without an else branch.
 */
sealed class ToolsEvent: Event<ToolsEvent> {
    object Submit: ToolsEvent()
    object AreaChanged: ToolsEvent()
    object PreparedData: ToolsEvent()
    object FetchCropList: ToolsEvent()
    data class OnSelectedFishCultureTechnologyIndexChanged(val index: Int) : ToolsEvent()
    data class OnSelectShedData(val index: Int) : ToolsEvent()
    /**
     * Field values arrive as unparsed strings.
     */
    data class OnAreaChanged(val value: String) : ToolsEvent()
    data class OnWidthChanged(val value: String) : ToolsEvent()
    data class OnLengthChanged(val value: String) : ToolsEvent()
    data class OnToolsCategoryChange(val categoryName: String, val categoryIndex: Int): ToolsEvent()
    data class CropFetchComposition(val cropIndex: Int, val crop: Crop): ToolsEvent()
    data class EventOnScreenStateChanged(val screenState: ScreenState): ToolsEvent()
}
