/*
 * Adapts a per-item span function to the grid's index-based span callback. It looks up the item at
 * the index and passes the span scope through unchanged.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private class CsaActivityItemSpanProvider<T>(
    private val span: (LazyGridItemSpanScope, T) -> GridItemSpan,
    private val items: List<T>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(params: LazyGridItemSpanScope, itemIndex: Int): GridItemSpan {
        return span.invoke(params, items[itemIndex])
    }
}
