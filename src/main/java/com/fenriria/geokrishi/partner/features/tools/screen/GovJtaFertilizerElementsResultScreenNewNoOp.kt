/*
 * A shared () -> Unit callback whose invoke does nothing.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

object GovJtaFertilizerElementsResultScreenNewNoOp : () -> Unit {
  override fun invoke() {
  }
}
