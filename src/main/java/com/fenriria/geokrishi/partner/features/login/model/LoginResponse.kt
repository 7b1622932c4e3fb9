/*
 * Describes a login reply as Gson reads it: top-level token fields plus a nested palika record,
 * which holds a market record. Each @SerializedName maps a snake_case JSON key onto a camelCase
 * property.
 */
package com.fenriria.geokrishi.partner.features.login.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a reply that lacks a key still parses, and
 * callers must null-check each field.
 */
data class LoginResponse(
    @SerializedName("access_token")
    val accessToken: String? = null,
    @SerializedName("first_login")
    val firstLogin: Boolean? = null,
    @SerializedName("palika")
    val palika: Palika? = null,
    @SerializedName("refresh_token")
    val refreshToken: String? = null,
    @SerializedName("scope")
    val scope: String? = null,
    @SerializedName("token_type")
    val tokenType: String? = null
) {
    /**
     * All parameters have defaults, so Kotlin emits a no-arg constructor. Gson builds from it, and
     * keys absent from the JSON keep "" or 0. Coordinates arrive as strings and need parsing
     * before numeric use.
     */
    data class Palika(
        @SerializedName("center_lat")
        val centerLat: String = "",
        @SerializedName("center_lon")
        val centerLon: String = "",
        @SerializedName("district_id")
        val districtId: Int = 0,
        @SerializedName("district_name")
        val districtName: String = "",
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("market")
        val market: Market = Market(),
        @SerializedName("office_location")
        val officeLocation: Any? = null,
        @SerializedName("office_location_latitude")
        val officeLocationLatitude: String = "",
        @SerializedName("office_location_longitude")
        val officeLocationLongitude: String = "",
        @SerializedName("photo")
        val photo: String = "",
        @SerializedName("project_name")
        val projectName: String = "",
        @SerializedName("project_type")
        val projectType: String = "",
        @SerializedName("username")
        val username: String = ""
    ) {
        /**
         * Market's settlementName, like Palika's officeLocation, is typed Any?, so Gson fills it
         * with whatever JSON value arrives.
         */
        data class Market(
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("name")
            val name: String = "",
            @SerializedName("name_nepali")
            val nameNepali: String = "",
            @SerializedName("settlement_name")
            val settlementName: Any? = null
        )
    }
}
