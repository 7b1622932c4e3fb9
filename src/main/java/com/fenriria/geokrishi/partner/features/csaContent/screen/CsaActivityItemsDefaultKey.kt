/*
 * Key function that returns null for every item it is given.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

private object CsaActivityItemsDefaultKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
