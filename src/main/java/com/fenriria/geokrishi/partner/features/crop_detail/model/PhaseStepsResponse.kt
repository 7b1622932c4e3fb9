/*
 * Describes the JSON that Gson reads for a list of crop phase items, each carrying its own steps.
 * The outer class is a list of items, and each item holds a nested list of steps. Every value is
 * nullable with a null default, so a key missing from the JSON stays null instead of failing
 * parsing.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.model

import com.google.gson.annotations.SerializedName

/**
 * Extending ArrayList with a concrete element type lets Gson read a top-level JSON array straight
 * into this class, because the item type is kept at runtime.
 */
class PhaseStepsResponse : ArrayList<PhaseStepsResponse.PhaseStepsItem>() {
    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can
     * use.
     */
    data class PhaseStepsItem(
        @SerializedName("activity")
        val activity: Int? = null,
        @SerializedName("ag_phase_crop")
        val agPhaseCrop: Int? = null,
        @SerializedName("cropInfo")
        val cropInfo: Int? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("image")
        val image: String? = null,
        @SerializedName("marked")
        val marked: Boolean? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("notify_message")
        val notifyMessage: String? = null,
        @SerializedName("order")
        val order: Int? = null,
        @SerializedName("phase")
        val phase: Int? = null,
        @SerializedName("steps")
        val steps: List<Step>? = null,
        @SerializedName("voice")
        val voice: String? = null
    ) {
        /**
         * Fields typed Any accept any JSON shape: Gson turns objects into maps, arrays into lists
         * and numbers into Double.
         */
        data class Step(
            @SerializedName("ag_activity_crop")
            val agActivityCrop: Int? = null,
            @SerializedName("cropInfo")
            val cropInfo: Int? = null,
            @SerializedName("date_created")
            val dateCreated: String? = null,
            @SerializedName("date_deleted")
            val dateDeleted: Any? = null,
            @SerializedName("date_modified")
            val dateModified: String? = null,
            @SerializedName("description")
            val description: String? = null,
            @SerializedName("id")
            val id: Int? = null,
            @SerializedName("image")
            val image: String? = null,
            @SerializedName("is_deleted")
            val isDeleted: Boolean? = null,
            @SerializedName("media")
            val media: Any? = null,
            @SerializedName("order")
            val order: Int? = null,
            @SerializedName("step")
            val step: String? = null,
            @SerializedName("voice")
            val voice: Any? = null,
            @SerializedName("voice_en")
            val voiceEn: Any? = null,
            @SerializedName("voice_ne")
            val voiceNe: Any? = null
        )
    }
}
