/*
 * Plain reply holder: an optional message beside optional data of type T.
 */
package com.fenriria.geokrishi.partner.frameworks

data class DefaultResponse<T>(val message: String?, val data: T?)
