/*
 * Index-to-key adapter for the left grid. Lazy layouts require each key returned here to be unique
 * across all items.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerCrop

class FarmerListLeftItemsKey(
  private val key: Function1<FarmerCrop, Any>,
  private val items: List<FarmerCrop>,
) : Function1<Int, Any> {
  public override fun invoke(index: Int): Any = key.invoke(items.get(index))
}
