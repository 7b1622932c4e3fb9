/*
 * Adapts a per-crop content-type function so it can be called with a position: the crop at that
 * index in items is looked up and passed on.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList

class FarmerDetailCardItemsContentType(
  private val contentType: Function1<FarmerList.Result.Crop, Any?>,
  private val items: List<FarmerList.Result.Crop>,
) : Function1<Int, Any?> {
  public override fun invoke(index: Int): Any? = contentType.invoke(items.get(index))
}
