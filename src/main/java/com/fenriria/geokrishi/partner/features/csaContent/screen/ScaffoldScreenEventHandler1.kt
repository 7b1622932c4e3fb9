/*
 * Private callable wrapper that forwards each CsaContentEvent it receives, unchanged, to the
 * onHandleEvent function given at construction.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import com.fenriria.geokrishi.partner.features.csaContent.event.CsaContentEvent

private class ScaffoldScreenEventHandler1(
  private val onHandleEvent: (CsaContentEvent) -> Unit
) : (CsaContentEvent) -> Unit {
  override fun invoke(event: CsaContentEvent) {
    onHandleEvent(event)
  }
}
