package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem

internal class BazarCropItemsKeyAt(
    private val key: (CropCategoryItem) -> Any,
    private val items: List<CropCategoryItem>,
) : (Int) -> Any {
    /**
     * Throws if index is outside items; the list length must match the item count given to the lazy
     * list.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
