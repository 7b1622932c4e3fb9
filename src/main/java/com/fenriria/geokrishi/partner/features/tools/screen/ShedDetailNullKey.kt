package com.fenriria.geokrishi.partner.features.tools.screen

/**
 * This key function returns null for every item, whatever its value.
 */
object ShedDetailNullKey : Function1<Any?, Any?> {
	override operator fun invoke(item: Any?): Any? = null
}
