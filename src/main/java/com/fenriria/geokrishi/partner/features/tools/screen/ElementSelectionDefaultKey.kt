/*
 * Key callback that returns null for any item passed to it.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

object ElementSelectionDefaultKey : Function1<Any?, Nothing?> {
  override fun invoke(item: Any?): Nothing? = null
}
