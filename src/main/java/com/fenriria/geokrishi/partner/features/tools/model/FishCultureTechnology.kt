/*
 * A fish culture technology's nullable id and name.
 */
package com.fenriria.geokrishi.partner.features.tools.model

data class FishCultureTechnology(
    var id: Int? = null,
    var name: String? = null
)
