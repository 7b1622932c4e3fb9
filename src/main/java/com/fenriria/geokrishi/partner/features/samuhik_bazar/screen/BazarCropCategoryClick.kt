/*
 * Click handler for one crop-category card: it sends OnCropItemChangedGetProductList with the
 * item's id and the clicked index.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem
import com.fenriria.geokrishi.partner.features.samuhik_bazar.event.SamuhikBazarEvent

internal class BazarCropCategoryClick(
    private val item: CropCategoryItem,
    private val onHandleEvent: (SamuhikBazarEvent) -> Unit,
) : (Int) -> Unit {
    override fun invoke(cropItemChangedIndex: Int) {
        // An item with a null id sends nothing, so the click is silently ignored.
        item.id?.let {
            onHandleEvent(
                SamuhikBazarEvent.OnCropItemChangedGetProductList(
                    id = it,
                    index = cropItemChangedIndex
                )
            )
        }
    }
}
