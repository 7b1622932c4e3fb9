/*
 * Holds one named organization link with its icon and description, filled by Gson from the
 * SerializedName keys, and every field may be null.
 */
package com.fenriria.geokrishi.partner.features.menunew.model

import com.google.gson.annotations.SerializedName

data class OrgLinks(
    @SerializedName(value = "icon")
    var icon: String? = null,

    @SerializedName(value = "link")
    var link: String? = null,

    @SerializedName(value = "description")
    var description: String? = null,

    @SerializedName(value = "name")
    var name: String? = null
) : java.io.Serializable
