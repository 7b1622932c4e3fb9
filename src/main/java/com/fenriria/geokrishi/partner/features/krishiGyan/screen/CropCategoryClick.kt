package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import com.fenriria.geokrishi.partner.features.krishiGyan.event.GyanEvent
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem
import com.fenriria.geokrishi.partner.features.krishiGyan.state.GyanState

/**
 * Handle crop category click; the event is sent only when another crop index is chosen.
 */
fun CropCategoryClick(
    uiState: () -> GyanState,
    onHandleEvent: (GyanEvent) -> Unit,
    category: CropCategoryItem
): (Int) -> Unit {
    // State is read through the lambda at click time, so the index compared is the current
    // selection, not one captured when the handler was built.
    return { index ->
        if (uiState().selectedCropIndex.value != index) {
            onHandleEvent(
                GyanEvent.ClickedCropCategory(
                    index,
                    category
                )
            )
        }
    }
}
