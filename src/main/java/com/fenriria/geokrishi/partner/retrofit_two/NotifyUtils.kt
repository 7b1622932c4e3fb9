package com.fenriria.geokrishi.partner.retrofit_two

/**
 * T must be String at the call site. The cast is unchecked, so a mismatch fails only where the
 * caller uses the value.
 */
object NotifyUtils {
    /** Hands a body that is already the notification JSON on as the caller's type. */
    @Suppress("UNCHECKED_CAST")
    fun <T> notify(json: String): T? = json as T?
}
