/*
 * Maps a position i to a content type by applying contentType to items[i].
 */
package com.fenriria.geokrishi.partner.features.tools.screen

class CropCategoryItemsTypeSelector(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
