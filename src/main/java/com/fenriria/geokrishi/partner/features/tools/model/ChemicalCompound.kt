/*
 * Holds a compound's id, name and three type strings, each defaulting to null.
 */
package com.fenriria.geokrishi.partner.features.tools.model

data class ChemicalCompound (
    val id : Int? = null,
    val name: String? = null,
    val type1 : String? =null,
    val type2 : String? = null,
    val type3 : String? = null
        )
