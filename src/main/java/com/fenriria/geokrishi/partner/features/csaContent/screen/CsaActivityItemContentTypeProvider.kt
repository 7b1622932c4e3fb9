/*
 * Maps a grid index to the content type of the item at that index, which must be in range.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

private class CsaActivityItemContentTypeProvider<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(itemIndex: Int): Any? {
        return contentType.invoke(items[itemIndex])
    }
}
