/*
 * Adapts a crop-level span function, which has a LazyGridItemSpanScope receiver, to the
 * index-based form a lazy grid calls, passing the scope through as that receiver.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem

class CropListSpan(
    private val span: LazyGridItemSpanScope.(CropItem) -> GridItemSpan,
    private val items: List<CropItem>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The index must lie within items, or the lookup throws.
        return span.invoke(scope, items[index])
    }
}
