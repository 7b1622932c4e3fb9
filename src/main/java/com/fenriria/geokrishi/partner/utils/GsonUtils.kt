/*
 * Serialises to JSON and parses from it through one shared default Gson instance.
 */
package com.fenriria.geokrishi.partner.utils

import com.google.gson.Gson

object GsonUtils {
    private val gson = Gson()

    fun toGsString(any: Any?): String = gson.toJson(any)

    fun <T> toGsObject(json: String?, type: Class<T>): T = gson.fromJson(json, type)
}
