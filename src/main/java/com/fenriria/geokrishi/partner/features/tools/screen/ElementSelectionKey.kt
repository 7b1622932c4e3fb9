/*
 * Adapts a per-item key lambda into an index-based one, reading items[index] on each call.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

class ElementSelectionKey(
  private val key: (Any?) -> Any?,
  private val items: List<Any?>,
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = key(items[index])
}
