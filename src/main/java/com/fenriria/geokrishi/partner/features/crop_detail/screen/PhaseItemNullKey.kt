/*
 * A key function that maps every item, of any type, to null.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

object PhaseItemNullKey :
    Function1<@ParameterName(name = "item") Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? {
        return null
    }

}
