/*
 * Turns a per-crop key function into an index-based one. items.get throws for any index outside 0
 * until items.size.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList

class FarmerDetailCardItemsKey(
  private val key: Function1<FarmerList.Result.Crop, Any>,
  private val items: List<FarmerList.Result.Crop>,
) : Function1<Int, Any> {
  public override fun invoke(index: Int): Any = key.invoke(items.get(index))
}
