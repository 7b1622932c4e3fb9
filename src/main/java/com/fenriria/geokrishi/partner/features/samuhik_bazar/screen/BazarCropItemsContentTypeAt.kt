package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem

internal class BazarCropItemsContentTypeAt(
    private val contentType: (CropCategoryItem) -> Any?,
    private val items: List<CropCategoryItem>,
) : (Int) -> Any? {
    /**
     * Same bounds rule as the key lookup: index must be a valid index into items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
