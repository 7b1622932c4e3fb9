/*
 * Click handler for a crop card that ignores its Int argument. It sends GetFarmerListByCrop with
 * the crop and its position from indexOf, which is the first equal match, or -1 when the crop is
 * absent from cropList.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import com.fenriria.geokrishi.partner.features.farmers_list.event.FarmerListEvent
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerCrop

internal class FarmerListLeftCropClick(
  private val onHandleEvent: Function1<FarmerListEvent, Unit>,
  private val item: FarmerCrop,
  private val cropList: List<FarmerCrop>,
) : Function1<Int, Unit> {
  public override fun invoke(it: Int) {
    onHandleEvent.invoke(FarmerListEvent.GetFarmerListByCrop(item, cropList.indexOf(item)))
  }
}
