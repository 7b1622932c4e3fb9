/*
 * Gson shape of a page of farmers. nextPage is null when there is no further page. Each result
 * carries the farmer's name, photo and ward, plus crops, livestock and farms. Id and names have
 * non-null defaults, and the other fields default to null.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.model

import com.fenriria.geokrishi.partner.features.farmerLocation.dto.FarmsDetail
import com.google.gson.annotations.SerializedName

/**
 * One page of farmers.
 */
data class FarmerList(
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("next_page")
    val nextPage: Int? = null,
    @SerializedName("results")
    val results: List<Result>? = null
) {
    /**
     * Every parameter has a default, so Kotlin generates a no-argument constructor, and Gson can
     * start from it. Missing keys then keep 0 and "".
     */
    data class Result(
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("first_name")
        val firstName: String = "",
        @SerializedName("last_name")
        val lastName: String = "",
        @SerializedName("photo")
        val photo: String? = null,
        @SerializedName("ward_no")
        val wardNo: String? = null,
        @SerializedName("crops")
        val crops: List<Crop>? = null,
        @SerializedName("livestock")
        val livestock: List<FarmerLiveStock>? = null,
        @SerializedName("farms")
        val farms: List<FarmsDetail>? = null
    ) {
        /**
         * A crop with both a name and a Nepali name.
         */
        data class Crop(
            @SerializedName("id")
            val id: Int? = null,
            @SerializedName("name")
            val name: String? = null,
            @SerializedName("name_nepali")
            val nameNepali: String? = null,
            @SerializedName("photo")
            val photo: String? = null
        )
    }
}
