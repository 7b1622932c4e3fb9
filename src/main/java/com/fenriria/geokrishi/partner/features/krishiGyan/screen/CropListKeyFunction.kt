/*
 * Turns a per-crop key function into an index-based key lookup for a lazy list, reading items by
 * position.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem

class CropListKeyFunction(
    private val key: (CropItem) -> Any,
    private val items: List<CropItem>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
