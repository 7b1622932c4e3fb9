/*
 * Resolves each grid position to its crop and lets the span function decide how many columns that
 * crop occupies. The function also receives the grid's span scope, which exposes values such as
 * maxLineSpan.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerCrop

class FarmerListLeftItemsSpan(
  private val span: Function2<LazyGridItemSpanScope, FarmerCrop, GridItemSpan>,
  private val items: List<FarmerCrop>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
  public override operator fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan =
      span.invoke(scope, items.get(index))
}
