/*
 * Passes each FLWResponse of PhaseListResponse straight through to the wrapped FlowCollector,
 * keeping order and content.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseListResponse
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PhaseListCollector(
    private val flow: FlowCollector<FLWResponse<PhaseListResponse>>
) : FlowCollector<FLWResponse<PhaseListResponse>> {
    /**
     * Suspends on the inner collector, and its exceptions propagate.
     */
    override suspend fun emit(response: FLWResponse<PhaseListResponse>) {
        flow.emit(response)
    }
}
