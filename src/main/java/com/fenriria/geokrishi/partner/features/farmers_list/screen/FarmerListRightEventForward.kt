/*
 * Passes each FarmerListEvent unchanged to onHandleEvent, wrapping it as a separate function
 * object with identical behaviour.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import com.fenriria.geokrishi.partner.features.farmers_list.event.FarmerListEvent

internal class FarmerListRightEventForward(
  private val onHandleEvent: Function1<FarmerListEvent, Unit>,
) : Function1<FarmerListEvent, Unit> {
  public override fun invoke(event: FarmerListEvent) {
    onHandleEvent.invoke(event)
  }
}
