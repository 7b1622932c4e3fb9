/*
 * Holds a shared lambda that does nothing, for callbacks needing no action.
 */
package com.fenriria.geokrishi.partner.features.farmerLocation.screen

val noOpAction: () -> Unit = {

}
