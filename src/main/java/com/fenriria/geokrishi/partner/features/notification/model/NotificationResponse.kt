/*
 * Gson model of a paged notification reply: a count, the next page number and the results, with
 * every field nullable and null by default.
 */
package com.fenriria.geokrishi.partner.features.notification.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the user's notifications.
 */
data class NotificationResponse(
    @SerializedName("count")
    val count: Int? = null,
    @SerializedName("next_page")
    val nextPage: Int? = null,
    @SerializedName("results")
    val results: List<Result>? = null
) {
    /**
     * One notification, holding an id plus title, body and date text.
     */
    data class Result(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("body")
        val body: String? = null,
        @SerializedName("date")
        val date: String? = null
    )
}
