/*
 * Private singleton no-argument function object; calling it has no effect.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

private object ScaffoldScreenNoOp : () -> Unit {
  override fun invoke() {}
}
