package com.fenriria.geokrishi.partner.sharedpreferences

/**
 * Parsed from stored session JSON.
 */
data class User(val access_token : String,
                val project_name: String?=null,
                val photo : String? = "",
                val nearestMarketNepaliName: String? = null,
                val nearestMarketId: Int = 0,
                val center_lat : Double,
                val center_lon : Double,
                val district_id : Int,
                val project_id: Int,
)
