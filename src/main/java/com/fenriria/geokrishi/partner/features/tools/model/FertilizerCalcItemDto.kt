/*
 * Gson model for one phase of a crop's fertilizer plan, with its phase number, name, timing text,
 * order, images and the fertilizers used in it. Gson fills the fields by name; each starts at null
 * or 0 and keeps that when its key is absent.
 */
package com.fenriria.geokrishi.partner.features.tools.model

import com.google.gson.annotations.SerializedName

class FertilizerCalcItemDto {

    /**
     * Stays null, not empty, when the key is missing.
     */
    @SerializedName("fertilizers_per_phases")
    var fertilizersPerPhases: ArrayList<FertilizersPerPhase>? = null

    @SerializedName("id")
    var id: Long? = 0

    @SerializedName("crop_image")
    var crop_image: String? = null


    @SerializedName("phase_name")
    var phaseName: String? = null

    @SerializedName("phase")
    var phase: Int? = 0

    @SerializedName("crop_info_name")
    var cropInfoName: String? = null

    /**
     * Named whenX because when is a Kotlin keyword; the JSON key is still when.
     */
    @SerializedName("when")
    var whenX: String? = null

    @SerializedName("order")
    var order: Int? = 0

    @SerializedName("crop_info")
    var cropInfo: Int? = 0

    @SerializedName("phase_image")
    var phase_image: String? = null

    @SerializedName("description")
    var description: String? = null


    /**
     * One fertilizer entry; fertilizerCalcItemId has no SerializedName, so Gson maps it under that
     * exact field name.
     */
    data class FertilizersPerPhase(

        @SerializedName("id")
        var id: Long? = 0,

        var fertilizerCalcItemId: Long? = 0,

        @SerializedName("fertilizer")
        var fertilizer: Int? = 0,

        @SerializedName("fertilizer_name")
        var fertilizerName: String? = null,

        @SerializedName("instruction")
        var instruction: String? = null,

        @SerializedName("phase_info")
        var phaseInfo: Int? = 0,

        @SerializedName("quantity")
        var quantity: String? = null,

        @SerializedName("unit")
        var unit: String? = null

    )
}
