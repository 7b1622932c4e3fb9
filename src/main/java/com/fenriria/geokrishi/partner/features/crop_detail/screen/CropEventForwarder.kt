/*
 * Wraps an event callback as a function object, and each invoke passes the event on to it
 * unchanged.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import com.fenriria.geokrishi.partner.features.crop_detail.event.CropDetailEvent

class CropEventForwarder(private val onHandleEvent: (CropDetailEvent) -> Unit) :(CropDetailEvent)-> Unit{
    override fun invoke(it: CropDetailEvent) {
        onHandleEvent(it)
    }

}
