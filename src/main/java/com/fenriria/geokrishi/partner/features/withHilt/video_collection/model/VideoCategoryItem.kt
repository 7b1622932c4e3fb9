package com.fenriria.geokrishi.partner.features.withHilt.video_collection.model

import com.google.gson.annotations.SerializedName

//Get Video Category
data class VideoCategoryItem(
    @SerializedName("category") val category: String? = null,
    @SerializedName("has_subcategory") val hasSubcategory: Boolean? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("image") val image: String? = null
)
