/*
 * Turns a per-item key function into the grid's index-based key lookup.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

private class CsaActivityItemKeyProvider<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(itemIndex: Int): Any {
        return key.invoke(items[itemIndex])
    }
}
