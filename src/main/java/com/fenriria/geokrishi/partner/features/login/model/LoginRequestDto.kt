/*
 * Gson body for a login call, mapping four string fields to snake_case JSON keys.
 */
package com.fenriria.geokrishi.partner.features.login.model

import com.google.gson.annotations.SerializedName

data class LoginRequestDto(
    @SerializedName("username")
    var username: String,

    @SerializedName("password")
    val password: String,

    @SerializedName("registration_id")
    val registrationId: String,

    @SerializedName("type")
    val type: String
)
