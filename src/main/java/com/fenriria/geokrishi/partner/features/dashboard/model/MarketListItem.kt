/*
 * Holds one market record parsed from JSON by Gson, each property bound through @SerializedName to
 * its key. Every property is nullable and defaults to null, so a key absent from the JSON leaves
 * that property null.
 */
package com.fenriria.geokrishi.partner.features.dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * Properties typed Any? take whatever Gson builds for that JSON value, such as a Double for a
 * number or a map for an object, so callers must check the type before using them.
 */
data class MarketListItem(
    @SerializedName("date_created")
    val dateCreated: String? = null,
    @SerializedName("date_deleted")
    val dateDeleted: Any? = null,
    @SerializedName("date_modified")
    val dateModified: String? = null,
    @SerializedName("district")
    val district: Any? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("is_deleted")
    val isDeleted: Boolean? = null,
    @SerializedName("location")
    val location: Any? = null,
    @SerializedName("municipality")
    val municipality: Any? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("name_nepali")
    val nameNepali: String? = null,
    @SerializedName("project")
    val project: Any? = null,
    @SerializedName("settlement_name")
    val settlementName: Any? = null,
    @SerializedName("state")
    val state: Any? = null,
    @SerializedName("wardNo")
    val wardNo: Any? = null
)
