/*
 * Holds an organization record parsed by Gson, with its place split into province, district,
 * municipality and location names and its contacts as a nested list.
 */
package com.fenriria.geokrishi.partner.features.menunew.model

import com.google.gson.annotations.SerializedName

/**
 * Neither this class nor Contact implements java.io.Serializable, and the property webLink is read
 * from the JSON key website.
 */
data class Organization(

    @SerializedName(value = "category")
    var category: Int? = null,

    @SerializedName(value = "contacts")
    var contacts: List<Contact>? = null,

    @SerializedName(value = "district_name")
    var districtName: String? = null,

    @SerializedName(value = "id")
    var id: Int? = null,

    @SerializedName(value = "locationName")
    var locationName: String?= null,

    @SerializedName(value = "website")
    var webLink:String?=null,

    @SerializedName(value = "rating")
    var rating: Float? = null,

    @SerializedName(value = "municipality_name")
    var municipalityName: String? = null,

    @SerializedName(value = "name")
    var name: String? = null,

    @SerializedName(value = "province_name")
    var provinceName: String? = null
) {
    /**
     * One contact entry, where the number is kept as nullable text rather than a numeric type.
     */
    data class Contact(
        @SerializedName(value = "name")
        var name: String? = null,
        @SerializedName(value = "number")
        var number: String ? = null
    )
}
