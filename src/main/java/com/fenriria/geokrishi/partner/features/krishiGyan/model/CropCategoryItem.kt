/*
 * Gson shape of a crop category. Every field is nullable.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.model

import com.google.gson.annotations.SerializedName

data class CropCategoryItem(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image")
    val image: String? = null
)
