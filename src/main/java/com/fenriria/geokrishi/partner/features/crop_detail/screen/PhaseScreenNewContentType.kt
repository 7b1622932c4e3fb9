/*
 * Turns a per-phase content-type function into one keyed by index, reading from the captured phase
 * list.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseListResponse

private class PhaseScreenNewContentType(
    private val contentType: (PhaseListResponse.PhaseListItem) -> Any?,
    private val items: List<PhaseListResponse.PhaseListItem>
) : (Int) -> Any? {
    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
