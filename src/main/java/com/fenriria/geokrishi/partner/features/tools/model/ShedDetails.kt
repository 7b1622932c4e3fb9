/*
 * Holds a shed's group and its animal counts per age band.
 */
package com.fenriria.geokrishi.partner.features.tools.model

/**
 * Every field defaults to null, so ShedDetails() builds an empty record.
 */
data class ShedDetails(
    var id: Int? = null,
    var groupName: String? = null,
    var groupNumber: Int? = null,
    var padaPadiNumberTill3Months: Int? = null,
    var padaNumberTill3MonthsTo12Months: Int? = null,
    var padiNumberTill3MonthsTo7Months: Int? = null,
    var image: Int? = null
)
