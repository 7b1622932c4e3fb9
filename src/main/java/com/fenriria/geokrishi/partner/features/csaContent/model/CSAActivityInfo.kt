/*
 * Gson shape of one CSA activity. Every field is nullable and defaults to null, so missing JSON
 * keys leave nulls.
 */
package com.fenriria.geokrishi.partner.features.csaContent.model

import com.google.gson.annotations.SerializedName

data class CSAActivityInfo(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("audio")
    val audio: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("activity_name")
    val activityName: String? = null
)
