/*
 * Same shape as Crop but with nameNepali in place of photo; that key is read as camelCase
 * nameNepali, unlike snake_case product_type.
 */
package com.fenriria.geokrishi.partner.features.tools.model

import com.google.gson.annotations.SerializedName

data class Crops(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("nameNepali")
    val nameNepali: String = "",
    @SerializedName("product_type")
    val productType: String = ""


)
