/*
 * Adapts a per-crop content-type function to the index-based form a lazy list calls, by looking up
 * items by position.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem

class CropListContentType(
    private val contentType: (CropItem) -> Any,
    private val items: List<CropItem>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return contentType.invoke(items[index])
    }
}
