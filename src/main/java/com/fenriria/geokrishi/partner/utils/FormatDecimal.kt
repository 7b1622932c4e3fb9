/*
 * Rounds to the nearest whole number as text; null gives an empty string.
 */
package com.fenriria.geokrishi.partner.utils

import kotlin.math.roundToInt

object FormatDecimal {
    fun getIntFromDecimol(value: Double?): String = value?.roundToInt()?.toString() ?: ""
}
