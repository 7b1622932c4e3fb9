/*
 * A no-argument callback that does nothing when it is invoked.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

private object ManageScreenStateNoOp : () -> Unit {
    override fun invoke() {}
}
