package com.fenriria.geokrishi.partner.features.tools.model

import com.google.gson.annotations.SerializedName

data class GovFCReq(
    @SerializedName("crop")
    val crop: Int? = null
)
