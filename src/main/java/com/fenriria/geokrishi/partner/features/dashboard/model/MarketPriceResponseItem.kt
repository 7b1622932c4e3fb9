/*
 * Holds one market price record that Gson reads from JSON, binding each property to its snake_case
 * key, with retail and wholesale minimum and maximum prices for one product at one market on one
 * date.
 */
package com.fenriria.geokrishi.partner.features.dashboard.model

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin emits a no-argument constructor, so keys absent from
 * the JSON keep these defaults, while keys sent as null still become null; dateDeleted, typed
 * Any?, takes whatever JSON shape arrives.
 */
data class MarketPriceResponseItem(
    @SerializedName("date")
    val date: String?="",
    @SerializedName("date_created")
    val dateCreated: String?=null,
    @SerializedName("date_deleted")
    val dateDeleted: Any?=null,
    @SerializedName("date_modified")
    val dateModified: String?=null,
    @SerializedName("id")
    val id: Int?=0,
    @SerializedName("is_deleted")
    val isDeleted: Boolean?=null,
    @SerializedName("market")
    val market: Int?=0,
    @SerializedName("market_name")
    val marketName: String?="",
    @SerializedName("nep_date")
    val nepDate: String?="",
    @SerializedName("nep_date_verbose")
    val nepDateVerbose: String?="",
    @SerializedName("product")
    val product: Int?=0,
    @SerializedName("product_name")
    val productName: String?="",
    @SerializedName("product_name_eng")
    val productNameEng: String?="",
    @SerializedName("retail_max")
    val retailMax: Double?=0.0,
    @SerializedName("retail_min")
    val retailMin: Double?=0.0,
    @SerializedName("source")
    val source: Int?=0,
    @SerializedName("unit")
    val unit: String?="",
    @SerializedName("wholesale_max")
    val wholesaleMax: Double?=0.0,
    @SerializedName("wholesale_min")
    val wholesaleMin: Double?=0.0
)
