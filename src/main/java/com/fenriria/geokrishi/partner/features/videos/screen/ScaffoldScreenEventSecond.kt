/*
 * Function object that passes every VideoEvent it receives straight through to the onHandleEvent
 * handler given at construction.
 */
package com.fenriria.geokrishi.partner.features.videos.screen

import com.fenriria.geokrishi.partner.features.videos.event.VideoEvent

internal class ScaffoldScreenEventSecond(private val onHandleEvent: (VideoEvent) -> Unit): (VideoEvent) -> Unit {
    override fun invoke(it: VideoEvent) {
        onHandleEvent(it)
    }
}
