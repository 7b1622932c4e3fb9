package com.fenriria.geokrishi.partner.features.csaContent.model

import com.google.gson.annotations.SerializedName

data class CSACategory(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image")
    val image: String? = null
)
