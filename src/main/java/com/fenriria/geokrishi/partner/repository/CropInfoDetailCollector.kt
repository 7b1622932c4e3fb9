/*
 * Sends each crop detail response straight through to the wrapped collector without change.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.tools.model.CropInfoDetail
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CropInfoDetailCollector(
    private val flow: FlowCollector<FLWResponse<CropInfoDetail>>
) : FlowCollector<FLWResponse<CropInfoDetail>> {
    /**
     * Each call makes exactly one downstream emit, in the same order as received.
     */
    override suspend fun emit(value: FLWResponse<CropInfoDetail>) {
        // The caller waits here until the downstream collector has handled the value.
        flow.emit(value)
    }
}
