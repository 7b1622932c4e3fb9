/*
 * Wraps an event handler as a callable object. Each CropDetailEvent is handed unchanged to
 * onHandleEvent on every call.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import com.fenriria.geokrishi.partner.features.crop_detail.event.CropDetailEvent

internal class StepScreenEventForwarder(
  private val onHandleEvent: (CropDetailEvent) -> Unit,
) : (CropDetailEvent) -> Unit {

  override fun invoke(event: CropDetailEvent) {
    onHandleEvent(event)
  }
}
