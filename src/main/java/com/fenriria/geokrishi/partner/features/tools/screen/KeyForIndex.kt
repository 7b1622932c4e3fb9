/*
 * Maps an index to key(items[index]), throwing for indices outside items.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

class KeyForIndex(private val key: (Any?) -> Any, private val items: List<Any>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
