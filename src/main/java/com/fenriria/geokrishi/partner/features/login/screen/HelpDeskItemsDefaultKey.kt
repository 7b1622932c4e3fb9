/*
 * Key selector that always returns null, whatever item it is given.
 */
package com.fenriria.geokrishi.partner.features.login.screen

object HelpDeskItemsDefaultKey : (Any) -> Void? {
    override fun invoke(p1: Any) = null
}
