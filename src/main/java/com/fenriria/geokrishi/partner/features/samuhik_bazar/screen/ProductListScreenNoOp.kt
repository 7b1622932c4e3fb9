/*
 * Callback object for a () -> Unit slot that does nothing when called.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

internal object ProductListScreenNoOp : () -> Unit {
    override fun invoke() {
    }
}
