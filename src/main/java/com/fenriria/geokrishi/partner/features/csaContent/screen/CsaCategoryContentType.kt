/*
 * Turns a per-item content-type function into a lookup by list index.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

internal fun <T> CsaCategoryContentType(contentType: (item: T) -> Any?, items: List<T>) =
    { index: Int -> contentType(items[index]) }
