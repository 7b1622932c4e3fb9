package com.fenriria.geokrishi.partner.features.tools.model

/**
 * One row of the fish culture table. Amounts are per hectare; the flags tell which technologies
 * the row belongs to.
 */
data class FishCulture(
    var id: Int? = null,
    var productionMaterial: String? = null,
    var unit: String? = null,
    var firstValue: Double? = null,
    var secondValue: Double? = null,
    var valueBetweenFirstAndSecond: String? = null,
    var contentAtTheLast: String? = null,
    var isSimpleMethod: Boolean? = null,
    var isOnlyHalfIntense: Boolean? = null,
    var isOnlyFullIntense: Boolean? = null
)
