/*
 * Function form of Context.findActivity, for callers that pass the context in.
 */
package com.fenriria.geokrishi.partner.utils

import android.app.Activity
import android.content.Context

fun findActivity(context: Context): Activity? = context.findActivity()
