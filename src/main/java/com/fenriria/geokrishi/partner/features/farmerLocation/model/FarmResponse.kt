/*
 * Gson shape of the farm list reply: a success flag, a message, a farmer count and a list of
 * farms. Each farm has a name, a farmer name, latitude and longitude, and its crops. Every field
 * is nullable, so code reading it must handle nulls.
 */
package com.fenriria.geokrishi.partner.features.farmerLocation.model

import com.google.gson.annotations.SerializedName

data class FarmResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("no_of_farmers")
    val noOfFarmers: Int? = null,
    @SerializedName("data")
    val data: List<FarmDetail>? = null
) {
    /**
     * A farm with nullable coordinates. The map leaves out any farm that lacks lat or lon.
     */
    data class FarmDetail(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("farmer_name")
        val farmerName: String? = null,
        @SerializedName("lat")
        val lat: Double? = null,
        @SerializedName("lon")
        val lon: Double? = null,
        @SerializedName("crops")
        val crops: List<Crop>? = null
    ) {
        /**
         * A crop grown on the farm, with an optional photo.
         */
        data class Crop(
            @SerializedName("id")
            val id: Int? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("photo")
            val photo: String? = null
        )
    }
}
