/*
 * Wraps an event callback in a new lambda that forwards each dashboard event unchanged.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import com.fenriria.geokrishi.partner.features.dashboard.event.DashBoardEvent

private fun ScaffoldEventHandler(
    onHandleEvent: (DashBoardEvent) -> Unit,
): (DashBoardEvent) -> Unit {
    return {
        onHandleEvent(it)
    }
}
