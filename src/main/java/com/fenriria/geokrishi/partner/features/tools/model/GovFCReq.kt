/*
 * Gson model of the calculation inputs. The crop id goes under the JSON key crop and pH is a
 * number, while nutrient levels, soil texture, organic matter and region are strings. All fields
 * are nullable.
 */
package com.fenriria.geokrishi.partner.features.tools.model

import com.google.gson.annotations.SerializedName

data class GovFCReq(
    @SerializedName("crop")
    val crop_id: Int? = null,
    @SerializedName("ph")
    val ph: Double? = null,
    @SerializedName("nitrogen")
    val nitrogen: String? = null,
    @SerializedName("phosphorous")
    val phosphorous: String? = null,
    @SerializedName("potassium")
    val potassium: String? = null,
    @SerializedName("soil_texture")
    val soil_texture: String? = null,
    @SerializedName("organic_matter")
    val organic_matter: String? = null,
    @SerializedName("region")
    val region: String? = null
)
