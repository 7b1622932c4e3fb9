package com.fenriria.geokrishi.partner.features.tools.screen

/**
 * Typed Nothing?, so it can only ever yield null.
 */
object DefaultItemKey : (Any?) -> Nothing? {
    // Default per-item value: always null, whatever the item.
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
