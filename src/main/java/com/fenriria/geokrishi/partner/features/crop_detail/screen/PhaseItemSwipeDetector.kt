package com.fenriria.geokrishi.partner.features.crop_detail.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange

import kotlin.math.abs

/**
 * Records the direction of a horizontal drag: 0 for right, 1 for left.
 */
internal class PhaseItemSwipeDetector(
    private val direction: MutableState<Int>
) : Function2<PointerInputChange, Offset, Unit> {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        // Consumed so that parent gestures do not handle the same drag.
        change.consume()

        // Use dragAmount to determine swipe direction
        // Check if the swipe is horizontal
        val (dragX, dragY) = dragAmount.x to dragAmount.y
        // Mostly vertical drags, and zero horizontal movement, leave the last direction unchanged.
        if (abs(dragX) > abs(dragY)) {
            if (dragX > 0) {
                // Swipe to the right
                direction.value = 0
            } else if (dragX < 0) {
                // Swipe to the left
                direction.value = 1
            }
        }
    }
}
