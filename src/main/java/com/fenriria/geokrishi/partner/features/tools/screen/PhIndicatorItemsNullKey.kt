/*
 * Key-style function that ignores its item and always returns null.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

object PhIndicatorItemsNullKey : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
