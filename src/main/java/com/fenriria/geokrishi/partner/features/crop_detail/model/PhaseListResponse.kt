/*
 * Holds a JSON array of phase records as a list type, letting Gson read a top-level array straight
 * into it; SerializedName maps each JSON key to a property.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.model

import com.google.gson.annotations.SerializedName

class PhaseListResponse : ArrayList<PhaseListResponse.PhaseListItem>() {

    /**
     * This and the overrides below only delegate to ArrayList, so contains, indexOf and remove
     * rely on PhaseListItem equality.
     */
    override fun contains(element: PhaseListItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: PhaseListItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: PhaseListItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: PhaseListItem): Boolean {
        return super.remove(element)
    }

    /**
     * Every field is nullable with a null default, so a missing key stays null; as a data class,
     * equality compares all eight fields.
     */
    data class PhaseListItem(
        @SerializedName("cropInfo")
        val cropInfo: Int? = null,
        @SerializedName("crop_name")
        val cropName: String? = null,
        @SerializedName("id")
        val id: Int? = null,
        @SerializedName("image")
        val image: String? = null,
        @SerializedName("is_pesticide")
        val isPesticide: Boolean? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("order")
        val order: Int? = null,
        @SerializedName("phase")
        val phase: Int? = null
    )
}
