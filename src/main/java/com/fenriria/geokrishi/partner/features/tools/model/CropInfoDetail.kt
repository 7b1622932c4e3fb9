/*
 * Gson model of three nullable per-ropani kilogram amounts under the n, p and k keys; there are no
 * defaults, so a missing key stays null.
 */
package com.fenriria.geokrishi.partner.features.tools.model

import com.google.gson.annotations.SerializedName

data class CropInfoDetail(
    @SerializedName("n_kg_per_ropani")
    val nKgPerRopani: Double?,
    @SerializedName("p_kg_per_ropani")
    val pKgPerRopani: Double?,
    @SerializedName("k_kg_per_ropani")
    val kKgPerRopani: Double?,
)
