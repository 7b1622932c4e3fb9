/*
 * Passes every market price list response through to the wrapped collector, with no buffering or
 * change.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.dashboard.model.MarketPriceResponseItem
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class MarketPriceListCollector(
    private val flow: FlowCollector<FLWResponse<List<MarketPriceResponseItem>>>
) : FlowCollector<FLWResponse<List<MarketPriceResponseItem>>> {
    /**
     * Suspends until the downstream collector returns, so a slow consumer also slows whoever calls
     * emit.
     */
    override suspend fun emit(value: FLWResponse<List<MarketPriceResponseItem>>) {
        flow.emit(value)
    }
}
