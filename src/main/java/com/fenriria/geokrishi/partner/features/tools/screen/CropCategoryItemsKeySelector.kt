/*
 * Turns a per-item key function into a position lookup by applying key to items[i].
 */
package com.fenriria.geokrishi.partner.features.tools.screen

class CropCategoryItemsKeySelector(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return key(items[i])
    }
}
