/*
 * A function object whose invoke does nothing, for use as a no-op callback.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

object ScaffoldScreenEmptyAction : () -> Unit {
    override fun invoke() {
        // No action.
    }
}
