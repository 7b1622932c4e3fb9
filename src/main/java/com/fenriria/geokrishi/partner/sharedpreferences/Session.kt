/*
 * Serializable state with an optional User and an active flag, stored as JSON by SessionManager.
 */
package com.fenriria.geokrishi.partner.sharedpreferences

import java.io.Serializable

class Session : Serializable {
    var user: User? = null
    var isSessionActive: Boolean = false

    companion object {
        val TAG = "SessionManager"
        val USER = "USER"
    }
}
