/*
 * Provides a key function that ignores its argument and always returns null.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

internal object ShedItemNullKey : (Any) -> Any? {
    override fun invoke(it: Any) = null
}
