/*
 * Gson model for a crop; since every parameter has a default, absent JSON keys leave id at 0 and
 * strings empty.
 */
package com.fenriria.geokrishi.partner.features.tools.model

import com.google.gson.annotations.SerializedName

data class Crop(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("product_type")
    val productType: String = ""
)
