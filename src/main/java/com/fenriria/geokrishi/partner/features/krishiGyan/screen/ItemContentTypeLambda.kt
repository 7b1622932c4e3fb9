/*
 * Maps a list index to the content type of the item at that index; an index out of range throws.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

private class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
