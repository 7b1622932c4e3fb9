/*
 * Maps a list index to the result of key for the item at that index.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

private class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
