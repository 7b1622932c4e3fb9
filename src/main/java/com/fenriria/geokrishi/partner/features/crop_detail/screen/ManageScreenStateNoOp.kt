/*
 * Supplies a callback taking no arguments that does nothing when invoked.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

private object ManageScreenStateNoOp : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
