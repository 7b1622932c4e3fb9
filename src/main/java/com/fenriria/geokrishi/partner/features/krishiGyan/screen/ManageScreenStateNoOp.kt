/*
 * Zero-argument callback whose invocation does nothing and returns Unit, usable as an empty
 * handler.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

private object ManageScreenStateNoOp : () -> Unit {
    override fun invoke() = Unit
}
