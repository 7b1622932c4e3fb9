/*
 * Adapts a per-crop content-type function for the left grid so it can be called with an index
 * instead of a crop.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerCrop

class FarmerListLeftItemsContentType(
  private val contentType: Function1<FarmerCrop, Any?>,
  private val items: List<FarmerCrop>,
) : Function1<Int, Any?> {
  public override fun invoke(index: Int): Any? = contentType.invoke(items.get(index))
}
