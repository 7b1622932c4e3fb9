/*
 * Turns a per-item key function into one keyed by index, looking up the item in the captured list.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseStepsResponse

private class PhaseIndicatorKey(
    private val key: (PhaseStepsResponse.PhaseStepsItem) -> Any,
    private val items: List<PhaseStepsResponse.PhaseStepsItem>
) : (Int) -> Any {
    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
