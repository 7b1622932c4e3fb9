/*
 * Formats the current moment as date and time, with English digits.
 */
package com.fenriria.geokrishi.partner.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateAndTimeUtils {
    fun getFormattedDate(): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Date())
}
