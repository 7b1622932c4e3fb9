/*
 * Request body that is serialized as JSON with a single activity key carrying a nullable activity
 * id.
 */
package com.fenriria.geokrishi.partner.features.csaContent.model

import com.google.gson.annotations.SerializedName

data class MarkAsReadCsaActivityRequest(
    @SerializedName("activity")
    val activity: Int?
)
