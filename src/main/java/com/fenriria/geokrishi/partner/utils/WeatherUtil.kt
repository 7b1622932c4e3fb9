package com.fenriria.geokrishi.partner.utils

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object WeatherUtil {

    /**
     * Formats a weather timestamp (seconds since the epoch) with the given pattern; a day name
     * ("EEE") is given in Nepali.
     */
    fun getWeatherDay(dt: Long, context: Context, pattern: String): String {
        // dt is in seconds, so ×1000 for Date. The day is taken in the device's default time zone.
        val formatted = SimpleDateFormat(pattern, Locale.ENGLISH).format(Date(dt * 1000))
        // "EEE" gives "Mon", looked up as "mon_nepali". A missing resource falls back to the
        // English abbreviation.
        return if (pattern == "EEE") nepaliString(formatted.lowercase(Locale.ENGLISH), context) ?: formatted
        else formatted
    }

    /**
     * The Nepali name of an English weather description such as "light rain"; the English name
     * when there is none.
     */
    fun getNepaliWeatherNameByEnglishName(englishName: String, context: Context): String {
        // "light rain" becomes "light_rain_nepali", then "Light_rain_nepali", then the English
        // text.
        val key = englishName.trim().replace(' ', '_')
        return nepaliString(key, context)
            ?: nepaliString(key.replaceFirstChar { it.uppercase() }, context)
            ?: englishName
    }

    private fun nepaliString(key: String, context: Context): String? {
        val id = context.resources.getIdentifier("${key}_nepali", "string", context.packageName)
        // getIdentifier returns 0 when no such string resource exists.
        return if (id == 0) null else context.getString(id)
    }
}
