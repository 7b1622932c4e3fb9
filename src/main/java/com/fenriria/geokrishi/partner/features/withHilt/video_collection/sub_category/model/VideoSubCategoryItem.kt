/*
 * Holds one video subcategory record read by Gson from JSON keys such as category_name and
 * subcategory. Every field is nullable with a null default, so an absent key leaves that field
 * null.
 */
package com.fenriria.geokrishi.partner.features.withHilt.video_collection.sub_category.model

import com.google.gson.annotations.SerializedName

data class VideoSubCategoryItem(

    @SerializedName("video_category")
    val videoCategory: Int? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("order")
    val order: Int? = null,

    @SerializedName("subcategory")
    val subcategory: String? = null,

    @SerializedName("category_name")
    val categoryName: String? = null,

    @SerializedName("image")
    val image: String? = null
)
