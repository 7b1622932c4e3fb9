package com.fenriria.geokrishi.partner.sharedpreferences

import java.io.Serializable

/**
 * Serializable holder for saved login fields, stored by AppGlobalManager under Global.TAG.
 */
class Global : Serializable {

    var username: String = ""
    var password: String = ""
    var isRememberMe: Boolean = false

    companion object {
        val TAG: String = Global::class.java.simpleName
        val GLOBAL = "GLOBAL"
    }
}
