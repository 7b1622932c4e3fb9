/*
 * Hands each farm response to the wrapped collector exactly as it arrives.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class FarmsResponseCollector(
    private val flow: FlowCollector<FLWResponse<FarmResponse>>
) : FlowCollector<FLWResponse<FarmResponse>> {
    /**
     * No error handling is done here, so any exception from downstream reaches whoever called
     * emit.
     */
    override suspend fun emit(value: FLWResponse<FarmResponse>) {
        flow.emit(value)
    }
}
