/*
 * Relays every FLWResponse of LiveStockDetailResponse, unchanged and in call order, to the
 * FlowCollector passed in.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class LiveStockDetailCollector(
    private val flow: FlowCollector<FLWResponse<LiveStockDetailResponse>>
) : FlowCollector<FLWResponse<LiveStockDetailResponse>> {
    /**
     * Returns only after the wrapped collector has handled the value.
     */
    override suspend fun emit(response: FLWResponse<LiveStockDetailResponse>) {
        flow.emit(response)
    }
}
