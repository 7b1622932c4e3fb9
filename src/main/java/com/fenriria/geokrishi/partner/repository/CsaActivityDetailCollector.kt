/*
 * Passes each FLWResponse holding a list of CSAActivityInfo straight to the wrapped FlowCollector,
 * unchanged.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.csaContent.model.CSAActivityInfo
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CsaActivityDetailCollector(
    private val flow: FlowCollector<FLWResponse<List<CSAActivityInfo>>>
): FlowCollector<FLWResponse<List<CSAActivityInfo>>> {
    /**
     * Waits on the wrapped collector, and its exceptions reach the caller.
     */
    override suspend fun emit(response: FLWResponse<List<CSAActivityInfo>>) {
        flow.emit(response)
    }
}
