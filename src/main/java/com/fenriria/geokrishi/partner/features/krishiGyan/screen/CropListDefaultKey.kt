/*
 * Key function that ignores its argument and returns null for every input.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

object CropListDefaultKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
