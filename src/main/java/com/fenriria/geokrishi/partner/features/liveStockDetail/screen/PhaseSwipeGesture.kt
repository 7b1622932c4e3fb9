/*
 * Turns a pointer drag into a navigation direction written to shared state.
 */
package com.fenriria.geokrishi.partner.features.liveStockDetail.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.abs

internal class PhaseSwipeGesture(
    private val direction: MutableState<Int>
) : Function2<PointerInputChange, Offset, Unit> {
    // Horizontal drags pick the direction: right means previous (0), left means next (1)
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Consuming the change stops other pointer handlers from also acting on this drag.
        change.consume()
        val dx = dragAmount.x
        val dy = dragAmount.y
        // Mostly vertical drags, and exact diagonals where both sizes match, keep the previous
        // direction; for example, (5, -20) changes nothing.
        if (abs(dx) > abs(dy)) {
            when {
                dx > 0 -> direction.value = 0
                dx < 0 -> direction.value = 1
            }
        }
    }
}
