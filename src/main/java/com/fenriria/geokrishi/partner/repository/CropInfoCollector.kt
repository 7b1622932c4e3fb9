/*
 * Passes each crop list response on, unchanged, to the collector given at construction.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.tools.model.Crop
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CropInfoCollector(
    private val flow: FlowCollector<FLWResponse<List<Crop>>>
) : FlowCollector<FLWResponse<List<Crop>>> {
    override suspend fun emit(value: FLWResponse<List<Crop>>) {
        // No copy or check is made, so a null-free list stays exactly as received.
        flow.emit(value)
    }
}
