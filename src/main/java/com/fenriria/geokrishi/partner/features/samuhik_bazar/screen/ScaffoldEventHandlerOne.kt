/*
 * Wraps an event callback in a named function class, so calling it passes each SamuhikBazarEvent
 * unchanged to that lambda.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

import com.fenriria.geokrishi.partner.features.samuhik_bazar.event.SamuhikBazarEvent

class ScaffoldEventHandlerOne(private val onHandleEvent: (SamuhikBazarEvent) -> Unit) :
    (SamuhikBazarEvent) -> Unit {
    override fun invoke(event: SamuhikBazarEvent) = onHandleEvent(event)
}
