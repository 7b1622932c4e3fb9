/*
 * Wraps a cancel callback so that each call logs a fixed message and then runs the callback.
 */
package com.fenriria.geokrishi.partner.features.common

import com.fenriria.geokrishi.partner.utils.Logger

class DialogMessageCancelClickAction (val onClickCancel: () -> Unit): () -> Unit{
    override fun invoke() {
    Logger.log(" Inside Success OK")
        onClickCancel.invoke()
    }
}
