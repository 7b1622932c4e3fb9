/*
 * A shared callback that takes no arguments and does nothing.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

object ScaffoldEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
