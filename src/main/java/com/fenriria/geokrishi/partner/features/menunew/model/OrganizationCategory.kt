/*
 * Holds one organization category read by Gson from the JSON keys named below. Every field is
 * nullable and defaults to null, so keys missing from the JSON stay null.
 */
package com.fenriria.geokrishi.partner.features.menunew.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization can write an instance whole.
 */
data class OrganizationCategory(

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("level")
    var level: Int? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("has_children")
    var hasChildren: Boolean? = null,

    @SerializedName("parent")
    var parent: Int?=null

    ) : Serializable
