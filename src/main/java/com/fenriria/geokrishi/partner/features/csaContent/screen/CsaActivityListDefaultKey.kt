/*
 * Key function that returns null for every item it is given.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

object CsaActivityListDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
