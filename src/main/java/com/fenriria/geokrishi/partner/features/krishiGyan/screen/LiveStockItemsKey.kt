/*
 * Turns a per-item key function into an index-based one by looking up the list element at that
 * index.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

private class LiveStockItemsKey(
    private val key: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        return key(items[it])
    }
}
