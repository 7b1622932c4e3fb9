/*
 * Holds one menu category read by Gson, each field bound to the JSON key named in its
 * SerializedName, with absent keys left null.
 */
package com.fenriria.geokrishi.partner.features.menunew.model

import com.google.gson.annotations.SerializedName

/**
 * Implements java.io.Serializable, so an instance can be written whole by Java serialization.
 */
data class MenuCategories(
    @SerializedName(value = "icon")
    var icon: String? = null,
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "slug")
    var slug: String? = null,
    @SerializedName(value = "is_link")
    var isLink: Boolean? = null,
    @SerializedName(value = "parent")
    var parent: String? = null
) : java.io.Serializable
