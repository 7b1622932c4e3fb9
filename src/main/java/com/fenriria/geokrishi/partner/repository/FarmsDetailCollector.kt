/*
 * Sends every farm detail response on to the collector given at construction, with no change.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.farmerLocation.dto.FarmsDetail
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class FarmsDetailCollector(
    private val flow: FlowCollector<FLWResponse<FarmsDetail>>
) : FlowCollector<FLWResponse<FarmsDetail>> {
    override suspend fun emit(value: FLWResponse<FarmsDetail>) {
        // The caller resumes only after the downstream collector has finished with this value.
        flow.emit(value)
    }
}
