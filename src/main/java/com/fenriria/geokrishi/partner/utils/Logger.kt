/*
 * Sends app messages to Timber at debug level.
 */
package com.fenriria.geokrishi.partner.utils

import timber.log.Timber

object Logger {
    fun log(message: String) {
        Timber.d(message)
    }
}
