/*
 * Forwards every crop item list response to the wrapped collector, adding no state of its own.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CropListCollector(
    private val flow: FlowCollector<FLWResponse<List<CropItem>>>
) : FlowCollector<FLWResponse<List<CropItem>>> {
    override suspend fun emit(value: FLWResponse<List<CropItem>>) {
        // A failure in the downstream collector is not caught, so it ends the sender's collection
        // too.
        flow.emit(value)
    }
}
