/*
 * Yields null for any input, so no per-item value is supplied.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

object FarmerListLeftItemsNull : Function1<Any?, Any?> {
  public override fun invoke(item: Any?): Any? = null
}
