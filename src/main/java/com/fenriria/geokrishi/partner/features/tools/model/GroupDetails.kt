/*
 * Mutable group record of id, name, internal area and external area, each nullable.
 */
package com.fenriria.geokrishi.partner.features.tools.model

data class GroupDetails(
    var id: Int? = null,
    var name: String? = null,
    var internalArea: Double? = null,
    var externalArea: Double? = null
)
