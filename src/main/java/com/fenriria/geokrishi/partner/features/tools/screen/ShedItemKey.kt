/*
 * Converts an item-based key function into an index-based one by calling key on items[index].
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import com.fenriria.geokrishi.partner.features.tools.model.ShedDetails

internal class ShedItemKey(val key: (Any) -> Any, val items: List<ShedDetails>) :
    (Int) -> Any? {
        override fun invoke(index: Int) = key(items[index])
    }
