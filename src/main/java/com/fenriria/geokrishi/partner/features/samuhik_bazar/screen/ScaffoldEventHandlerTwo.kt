/*
 * A function class that sends every SamuhikBazarEvent it receives straight to the lambda given at
 * construction, adding no logic.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

import com.fenriria.geokrishi.partner.features.samuhik_bazar.event.SamuhikBazarEvent

class ScaffoldEventHandlerTwo(private val onHandleEvent: (SamuhikBazarEvent) -> Unit) :
    (SamuhikBazarEvent) -> Unit {
    override fun invoke(event: SamuhikBazarEvent) = onHandleEvent(event)
}
