/*
 * Holds a zero-argument callback that does nothing when invoked.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

internal object ShedDetailDialogueNoOp : () -> Unit {
    override fun invoke() {
        // No operation
    }
}
