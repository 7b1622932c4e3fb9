/*
 * Turns a per-item content-type lambda into the index-based lookup that lazy lists call.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

internal class PhaseItemContentTypeFunction<T>(
  private val contentType: (T?) -> Any?,
  private val items: List<T>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
