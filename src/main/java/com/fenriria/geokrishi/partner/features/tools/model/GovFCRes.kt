/*
 * Gson model of the result: urea, DAP, MOP, lime and organic manure amounts as nullable strings,
 * plus detail lines that default to an empty list.
 */
package com.fenriria.geokrishi.partner.features.tools.model

import com.google.gson.annotations.SerializedName

data class GovFCRes(
    @SerializedName("urea")
    val urea: String? = null,
    @SerializedName("dap")
    val dap: String? = null,
    @SerializedName("mop")
    val mop: String? = null,
    @SerializedName("lime")
    val lime: String? = null,
    @SerializedName("organic_manure")
    val organicManure: String? = null,
    @SerializedName("fc_details")
    val fcDetails: List<GovFCDetail> = emptyList()
)
