package com.fenriria.geokrishi.partner.features.menunew.organizationList.screen

/**
 * Maps a LazyGrid index to the content type of the item at that position.
 */
internal class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * Items with equal types can reuse each other's composition.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
