/*
 * Gson shape of a crop. It implements Serializable, so it can be carried in a Bundle.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CropItem(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("photo")
    val photo: String? = null
) : Serializable
