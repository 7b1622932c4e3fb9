/*
 * Gson model of one paginated response that lists palika plans: the outer class holds the paging
 * counters and the nested Result holds each plan record. Gson matches JSON keys to the
 * SerializedName values. Because every constructor parameter has a default, Kotlin also generates
 * a no-argument constructor.
 */
package com.fenriria.geokrishi.partner.features.palika.plan.model

import com.google.gson.annotations.SerializedName

/**
 * The next, nextPage and previous fields are nullable, with previous typed as Any? so any JSON
 * value is accepted there. results is null if the key is absent, so callers must handle both null
 * and an empty list.
 */
data class PalikaPlan(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("current_page")
    val currentPage: Int = 0,
    @SerializedName("next")
    val next: Int? = null,
    @SerializedName("next_page")
    val nextPage: Int? = null,
    @SerializedName("page")
    val page: Int = 0,
    @SerializedName("page_size")
    val pageSize: Int = 0,
    @SerializedName("previous")
    val previous: Any? = null,
    @SerializedName("results")
    val results: List<Result>? = null,
    @SerializedName("total_objects")
    val totalObjects: Int = 0,
    @SerializedName("total_pages")
    val totalPages: Int = 0
) {
    /**
     * contactPersonMobile is a Long because a ten-digit number such as 9800000000 exceeds the Int
     * maximum of 2147483647. Dates and budget stay raw strings and are not parsed here.
     */
    data class Result(
        @SerializedName("budget")
        val budget: String? = null,
        @SerializedName("contact_person_email")
        val contactPersonEmail: String? = null,
        @SerializedName("contact_person_mobile")
        val contactPersonMobile: Long? = null,
        @SerializedName("contact_person_name")
        val contactPersonName: String? = null,
        @SerializedName("contact_person_position")
        val contactPersonPosition: String? = null,
        @SerializedName("date_created")
        val dateCreated: String="",
        @SerializedName("date_deleted")
        val dateDeleted: String? = null,
        @SerializedName("date_modified")
        val dateModified: String="",
        @SerializedName("description")
        val description: String="",
        @SerializedName("id")
        val id: Int=0,
        @SerializedName("is_deleted")
        val isDeleted: Boolean = false,
        @SerializedName("order")
        val order: Int? = null,
        @SerializedName("plan_area_municipality")
        val planAreaMunicipality: Int? = null,
        @SerializedName("plan_area_tole")
        val planAreaTole: String? = null,
        @SerializedName("plan_area_ward")
        val planAreaWard: Int? = null,
        @SerializedName("plan_name")
        val planName: String="",
        @SerializedName("project")
        val project: Int? = null,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("time_duration")
        val timeDuration: String? = null
    )
}
