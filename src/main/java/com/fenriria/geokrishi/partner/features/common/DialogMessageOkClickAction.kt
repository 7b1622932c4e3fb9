/*
 * Wraps the OK callback as a plain function object that logs a line, then runs it.
 */
package com.fenriria.geokrishi.partner.features.common

import com.fenriria.geokrishi.partner.utils.Logger

internal class DialogMessageOkClickAction(
    private val onClickOK : () -> Unit
) : () -> Unit {

    override fun invoke() {
        Logger.log(" Inside Error OK")
        onClickOK()
    }
}
