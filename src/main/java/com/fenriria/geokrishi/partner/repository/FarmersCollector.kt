/*
 * Forwards each farmer response to the wrapped collector, keeping the order and adding no state.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerResponse
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class FarmersCollector(
    private val flow: FlowCollector<FLWResponse<FarmerResponse>>
) : FlowCollector<FLWResponse<FarmerResponse>> {
    /**
     * One incoming value gives one downstream emit, so nothing is dropped or repeated.
     */
    override suspend fun emit(value: FLWResponse<FarmerResponse>) {
        flow.emit(value)
    }
}
