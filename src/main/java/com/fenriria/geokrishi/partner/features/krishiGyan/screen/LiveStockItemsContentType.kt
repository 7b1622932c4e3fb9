/*
 * Turns a per-item content-type function into an index-based one by applying it to that list
 * element.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

private class LiveStockItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        return contentType(items[it])
    }
}
