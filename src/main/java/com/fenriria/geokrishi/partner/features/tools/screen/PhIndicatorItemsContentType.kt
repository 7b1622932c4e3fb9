/*
 * Adapts a per-item content-type function into an index lookup over items.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

class PhIndicatorItemsContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
