/*
 * Shared callback that does nothing when invoked, for any place needing a no-argument action.
 */
package com.fenriria.geokrishi.partner.features.login.screen

object ManageSessionScreenStateNoOp : () -> Unit {
    override fun invoke() {
        // do nothing
    }

}
