package com.fenriria.geokrishi.partner.features.tools.model

import com.google.gson.annotations.SerializedName

/**
 * One line of the calculation's detail: what was worked out and its value.
 */
data class GovFCDetail(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: String? = null
)
