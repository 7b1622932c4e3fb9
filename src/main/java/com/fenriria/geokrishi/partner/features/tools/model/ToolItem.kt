/*
 * Immutable pair of a tool name and an Int image, both required.
 */
package com.fenriria.geokrishi.partner.features.tools.model

data class ToolItem(
    val name: String,
    val image: Int
)
