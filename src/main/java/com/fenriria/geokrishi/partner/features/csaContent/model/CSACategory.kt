/*
 * Gson shape of a CSA category. All fields are nullable, and order is an integer.
 */
package com.fenriria.geokrishi.partner.features.csaContent.model

import com.google.gson.annotations.SerializedName

data class CSACategory(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("order")
    val order: Int? = null
)
