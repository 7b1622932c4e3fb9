/*
 * A single shared callback that does nothing, usable wherever a () -> Unit is required.
 */
package com.fenriria.geokrishi.partner.features.common

object DialogMessageNoOp : () -> Unit {
    override fun invoke() {
    }
}
