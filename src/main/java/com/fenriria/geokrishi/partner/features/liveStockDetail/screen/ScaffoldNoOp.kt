/*
 * An empty no-argument callback; invoking it has no effect and returns Unit.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

private object ScaffoldNoOp : () -> Unit {
    override fun invoke() {}
}
