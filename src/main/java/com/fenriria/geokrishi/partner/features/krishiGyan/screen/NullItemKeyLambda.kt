/*
 * Key function that ignores its argument and always returns null.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

private object NullItemKeyLambda : Function1<Any?, Nothing?> {
    override fun invoke(it: Any?): Nothing? = null
}
