package com.fenriria.geokrishi.partner.frameworks

/**
 * Marker interface with no members; the shown code declares it but never references it.
 */
interface ViewState<T>{
}
