/*
 * Hands every FLWResponse with a list of CsaActivity to another FlowCollector, untouched.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.csaContent.model.CsaActivity
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CsaCategoryWiseActivityListCollector(
    private val flow: FlowCollector<FLWResponse<List<CsaActivity>>>
): FlowCollector<FLWResponse<List<CsaActivity>>> {
    /**
     * Suspends until the inner collector returns, and errors propagate unchanged.
     */
    override suspend fun emit(response: FLWResponse<List<CsaActivity>>) {
        flow.emit(response)
    }
}
