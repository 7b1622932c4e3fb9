/*
 * Maps an index to the key computed for the item there.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

private class StepItemsKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
