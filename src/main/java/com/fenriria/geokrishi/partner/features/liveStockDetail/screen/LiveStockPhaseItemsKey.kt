/*
 * Turns an item-based key lambda into an index-based one by applying it to items[index].
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

private class LiveStockPhaseItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
