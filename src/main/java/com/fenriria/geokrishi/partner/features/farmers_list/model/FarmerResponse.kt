/*
 * Gson shape of a reply that has only a success flag and a message.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.model

import com.google.gson.annotations.SerializedName

data class FarmerResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null
)
