/*
 * Turns a per-item span function into the index-based form a lazy grid uses. It passes the span
 * scope through unchanged, together with the list element at that index.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class LiveStockItemsSpan(
    private val span: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val items: List<*>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return span(scope, items[index])
    }
}
