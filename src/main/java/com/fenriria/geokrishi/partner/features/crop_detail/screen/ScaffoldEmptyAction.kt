/*
 * A shared callback that does nothing, used where a scaffold action needs no handler.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

internal object ScaffoldEmptyAction : () -> Unit {

  override fun invoke() {}
}
