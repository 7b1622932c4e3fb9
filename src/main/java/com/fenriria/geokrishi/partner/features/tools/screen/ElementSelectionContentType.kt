/*
 * Adapts a per-item content-type lambda into an index-based one by looking up items[index] on each
 * call.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

class ElementSelectionContentType(
  private val contentType: (Any?) -> Any?,
  private val items: List<Any?>,
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
