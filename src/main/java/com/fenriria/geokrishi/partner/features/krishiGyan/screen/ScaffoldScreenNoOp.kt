/*
 * Empty zero-argument callback; invoking it has no effect and simply returns Unit.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

private object ScaffoldScreenNoOp : () -> Unit {
    override fun invoke() = Unit
}
