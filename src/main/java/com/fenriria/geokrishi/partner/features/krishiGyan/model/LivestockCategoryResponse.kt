/*
 * Parses a top-level JSON array of livestock categories straight into this ArrayList subclass.
 * Each category is Serializable and has both a name and a Nepali name.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LivestockCategoryResponse : ArrayList<LivestockCategoryResponse.LivestockCategoryItem>() {
    /**
     * Serializable, so a single category can be passed to the detail screen.
     */
    data class LivestockCategoryItem(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("name_nepali")
        val nameNepali: String? = null,
        @SerializedName("photo")
        val photo: String? = null
    ) : Serializable
}
