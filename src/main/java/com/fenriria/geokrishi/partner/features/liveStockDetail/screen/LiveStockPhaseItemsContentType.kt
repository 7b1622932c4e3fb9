/*
 * Turns an item-based content-type lambda into an index-based one by looking up items[index].
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

private class LiveStockPhaseItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
