/*
 * Converts an item-based content-type function into an index-based one by passing items[index] to
 * contentType.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import com.fenriria.geokrishi.partner.features.tools.model.ShedDetails

internal class ShedItemContentType(
    val contentType: (Any) -> Any,
    val items: List<ShedDetails>,
) :
    (Int) -> Any? {
        override fun invoke(index: Int) = contentType(items[index])
    }
