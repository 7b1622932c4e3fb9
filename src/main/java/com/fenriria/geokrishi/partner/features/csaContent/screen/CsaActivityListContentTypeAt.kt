/*
 * Maps a list index to its item's content type by looking up items[index].
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

class CsaActivityListContentTypeAt(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
