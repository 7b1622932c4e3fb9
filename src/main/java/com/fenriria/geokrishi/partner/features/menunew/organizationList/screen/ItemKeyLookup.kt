package com.fenriria.geokrishi.partner.features.menunew.organizationList.screen

/**
 * Maps a LazyGrid index to the key of the item at that position.
 */
internal class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * An index outside the list throws rather than returning null.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
