/*
 * Converts an item-based span function into the index-based form used for lazy grid spans. invoke
 * looks up items[index] and passes that entry to span along with the same span scope, so an index
 * outside items throws.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.fenriria.geokrishi.partner.features.tools.model.ShedDetails

internal class ShedItemSpan(
    val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    val items: List<ShedDetails>,
) :
    (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan {
        return span(scope, items[index])
    }
}
