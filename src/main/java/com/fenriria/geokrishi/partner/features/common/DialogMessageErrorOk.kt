/*
 * Wraps an OK callback so that each call logs a fixed error message before running it.
 */
package com.fenriria.geokrishi.partner.features.common

import com.fenriria.geokrishi.partner.utils.Logger

class DialogMessageErrorOk (val onClickOK: () -> Unit): () -> Unit{
    override fun invoke() {
        Logger.log(" Inside Error OK")
        onClickOK.invoke()
    }
}
