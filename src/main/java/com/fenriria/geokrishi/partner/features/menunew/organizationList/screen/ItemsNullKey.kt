/*
 * A key function that returns null for whatever item it is given.
 */
package com.fenriria.geokrishi.partner.features.menunew.organizationList.screen

internal object ItemsNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
