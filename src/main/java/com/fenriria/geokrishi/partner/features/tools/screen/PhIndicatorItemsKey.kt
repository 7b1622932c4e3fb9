/*
 * Adapts a per-item key function into an index lookup, and the key must be non-null.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

class PhIndicatorItemsKey(private val key: (Any?) -> Any, private val items: List<Any?>) :
    (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
