/*
 * Forwards each fertilizer result response to the wrapped collector without change.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.tools.model.GovFCRes
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class GovJtaFertilizerCollector(
    private val flow: FlowCollector<FLWResponse<GovFCRes>>
) : FlowCollector<FLWResponse<GovFCRes>> {
    override suspend fun emit(value: FLWResponse<GovFCRes>) {
        // Suspends for as long as the downstream emit takes, passing its backpressure back.
        flow.emit(value)
    }
}
