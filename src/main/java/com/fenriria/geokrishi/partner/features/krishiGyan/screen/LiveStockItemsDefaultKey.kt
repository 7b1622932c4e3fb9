/*
 * Key function that returns null for every item, so no explicit key is given.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

private object LiveStockItemsDefaultKey : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
