/*
 * Gson-mapped crop record with each JSON key bound by @SerializedName; every field has a default,
 * so a no-argument instance can be built.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.model

import com.google.gson.annotations.SerializedName

data class FarmerCrop(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("name_nepali") val nameNepali: String = "",
    @SerializedName("product_type") val productType: String = "",
    @SerializedName("photo") val photo: String = "",
)
