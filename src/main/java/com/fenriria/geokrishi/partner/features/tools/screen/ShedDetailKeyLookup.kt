/*
 * Maps a list index to the key of the item at that index.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

class ShedDetailKeyLookup(
	private val key: Function1<Any?, Any?>,
	private val items: List<Any?>,
) : Function1<Int, Any?> {
	/**
	 * An index outside items throws IndexOutOfBoundsException.
	 */
	override operator fun invoke(index: Int): Any? = key(items[index])
}
