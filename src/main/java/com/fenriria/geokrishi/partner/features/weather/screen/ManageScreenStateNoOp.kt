/*
 * Function object whose body does nothing, usable wherever a no-argument callback is required.
 */
package com.fenriria.geokrishi.partner.features.weather.screen

internal object ManageScreenStateNoOp : Function0<Unit> {
    override fun invoke() {
        // no-op
    }

}
