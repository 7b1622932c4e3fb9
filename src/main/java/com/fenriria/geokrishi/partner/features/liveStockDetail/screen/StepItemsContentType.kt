/*
 * Maps an index to the content type of the item at that index.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

private class StepItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
