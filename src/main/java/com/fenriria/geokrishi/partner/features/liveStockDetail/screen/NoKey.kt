/*
 * A function that ignores its argument and always returns null.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

object NoKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
