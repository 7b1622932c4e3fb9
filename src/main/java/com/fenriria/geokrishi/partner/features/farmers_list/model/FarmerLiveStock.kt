/*
 * One livestock entry. A missing photo becomes "".
 */
package com.fenriria.geokrishi.partner.features.farmers_list.model

import com.google.gson.annotations.SerializedName

data class FarmerLiveStock(
    @SerializedName("value") val value: String? = null,
    @SerializedName("photo") val photo: String = "",
)
