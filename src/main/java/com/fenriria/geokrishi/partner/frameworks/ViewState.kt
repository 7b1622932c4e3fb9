package com.fenriria.geokrishi.partner.frameworks

/**
 * Marker interface with no members, implemented by the screens' state classes.
 */
interface ViewState<T>{
}
