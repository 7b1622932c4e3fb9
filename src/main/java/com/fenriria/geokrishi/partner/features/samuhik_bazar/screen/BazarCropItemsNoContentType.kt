/*
 * Content-type function that maps every item to null, so all items share one content type.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

internal object BazarCropItemsNoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
