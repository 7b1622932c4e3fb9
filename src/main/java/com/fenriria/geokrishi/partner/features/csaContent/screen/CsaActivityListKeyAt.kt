/*
 * Maps a list index to its item's key; an index outside items throws.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

class CsaActivityListKeyAt(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
