/*
 * Turns a per-item key lambda into a lookup by list index.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

internal class PhaseItemKeyFunction<T>(
  private val key: (T) -> Any?,
  private val items: List<T>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = key(items[index])
}
