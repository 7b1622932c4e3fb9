/*
 * Turns a per-item key function into a lookup by list index.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

internal fun <T> CsaCategoryKey(key: (item: T) -> Any, items: List<T>) =
    { index: Int -> key(items[index]) }
