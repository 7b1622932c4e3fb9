/*
 * A parameterless callback that does nothing when invoked and returns Unit.
 */
package com.fenriria.geokrishi.partner.features.menunew.organizationList.screen

internal object ManageScreenStateNoOp : () -> Unit {
    override fun invoke() = Unit
}
