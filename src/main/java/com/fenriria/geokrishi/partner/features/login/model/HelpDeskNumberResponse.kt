/*
 * Gson model of a help-desk reply: named phone contacts plus free-text info.
 */
package com.fenriria.geokrishi.partner.features.login.model

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable with a null default, so JSON keys that are absent read as null.
 */
data class HelpDeskNumberResponse (
    @SerializedName("contact")
    val contact: List<Contact>? = null,
    @SerializedName("info")
    val info: String? = null
) {
    data class Contact (

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("number")
        val number: String? = null
    )
}
