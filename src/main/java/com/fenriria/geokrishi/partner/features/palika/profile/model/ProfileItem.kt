/*
 * Gson-mapped profile entry whose keys match the JSON fields. Every property is nullable and
 * defaults to null, so a missing key leaves it null.
 */
package com.fenriria.geokrishi.partner.features.palika.profile.model

import com.google.gson.annotations.SerializedName

data class ProfileItem(
    @SerializedName("category")
    val category: Int? = null,
    @SerializedName("category_name")
    val categoryName: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("project")
    val project: Int? = null
)
