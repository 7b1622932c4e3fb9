/*
 * Key function that ignores its argument and returns null for every item.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

private data object LiveStockPhaseItemsNullKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
