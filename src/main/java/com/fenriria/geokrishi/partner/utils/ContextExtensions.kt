/*
 * Context helpers: one finds the hosting activity and one tells whether a SIM is ready.
 */
package com.fenriria.geokrishi.partner.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.telephony.TelephonyManager

fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

fun Context.isSIMInserted(): Boolean {
    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // Every state other than SIM_STATE_READY, such as absent or locked, gives false.
    return telephonyManager.simState == TelephonyManager.SIM_STATE_READY
}
