/*
 * A parameterless callback that does nothing; invoking it has no effect.
 */
package com.fenriria.geokrishi.partner.features.menunew.organizationList.screen

internal object ShowDialogueNoOp : () -> Unit {
    override fun invoke() = Unit
}
