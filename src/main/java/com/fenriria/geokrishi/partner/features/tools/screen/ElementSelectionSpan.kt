/*
 * Adapts a per-item span lambda to the grid's (scope, index) span callback, resolving the item
 * from items by index.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ElementSelectionSpan(
  private val span: LazyGridItemSpanScope.(Any?) -> GridItemSpan,
  private val items: List<Any?>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
  /**
   * The scope becomes the receiver of span.
   */
  override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index])
}
