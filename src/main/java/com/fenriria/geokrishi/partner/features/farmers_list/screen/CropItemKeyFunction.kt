/*
 * Wraps a per-item key function so a lazy list can request keys by index; an index outside the
 * list throws from the list lookup.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

class CropItemKeyFunction(
    private val key: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

  override fun invoke(index: Int): Any? {
    return key(items[index])
  }
}
