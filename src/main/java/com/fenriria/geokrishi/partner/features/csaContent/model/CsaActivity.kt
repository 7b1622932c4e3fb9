/*
 * Holds one activity item as Gson parses it from the JSON keys named in each SerializedName
 * annotation. Every field except markedRead is nullable.
 */
package com.fenriria.geokrishi.partner.features.csaContent.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable lets an instance be passed in a Bundle or Intent extra. markedRead is false when
 * the object is built in code without it.
 */
data class CsaActivity(

    @SerializedName("category") var category: Int? = null,
    @SerializedName("category_name") var categoryName: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("order") var order: Int? = null,
    @SerializedName("marked_read") var markedRead: Boolean = false
) : Serializable
