/*
 * Passes each farmer crop list response through, unchanged, to the wrapped collector.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerCrop
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class FarmerDetailCollector(
    private val flow: FlowCollector<FLWResponse<List<com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerCrop>>>
) : FlowCollector<FLWResponse<List<FarmerCrop>>> {
    override suspend fun emit(value: FLWResponse<List<FarmerCrop>>) {
        // Suspends until the downstream collector returns and rethrows any error it raises.
        flow.emit(value)
    }
}
