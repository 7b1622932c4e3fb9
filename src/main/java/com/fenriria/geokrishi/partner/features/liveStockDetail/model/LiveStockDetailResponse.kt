/*
 * Gson shape of a livestock's details. A livestock has phases, each phase has activity infos, and
 * each activity info has numbered steps. The phases list may hold null entries. Steps carry an
 * order field, which the screen sorts by before drawing them.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.model

import com.google.gson.annotations.SerializedName

data class LiveStockDetailResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("phases")
    val phases: List<Phase?>? = null
) {
    data class Phase(
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("image")
        val image: String? = null,
        @SerializedName("activity_info")
        val activityInfo: List<ActivityInfo>? = null
    ) {
        data class ActivityInfo(
            @SerializedName("id")
            val id: Int? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("audio")
            val audio: String? = null,
            @SerializedName("steps")
            val steps: List<Step>? = null
        ) {
            data class Step(
                @SerializedName("id")
                val id: Int? = null,
                @SerializedName("order")
                val order: Int? = null,
                @SerializedName("description")
                val description: String? = null
            )
        }
    }
}
