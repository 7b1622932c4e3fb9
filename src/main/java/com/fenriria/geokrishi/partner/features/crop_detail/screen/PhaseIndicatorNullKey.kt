/*
 * Maps any input, including null, to a null key.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

private object PhaseIndicatorNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
