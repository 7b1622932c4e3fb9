/*
 * Maps a list index to contentType(items[index]); an index outside items throws
 * IndexOutOfBoundsException.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

class ContentTypeForIndex(private val contentType: (Any?) -> Any?, private val items: List<Any>) :
        (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
