/*
 * A content-type function that returns null for every item, so all items share one type.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

internal val CsaCategoryNullContent: (Any?) -> Nothing? = { null }
