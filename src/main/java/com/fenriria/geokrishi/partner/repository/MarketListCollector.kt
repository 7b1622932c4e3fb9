/*
 * Forwards each market list response to the collector given at construction, as received.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.dashboard.model.MarketListItem
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class MarketListCollector(
    private val flow: FlowCollector<FLWResponse<List<MarketListItem>>>
) : FlowCollector<FLWResponse<List<MarketListItem>>> {
    /**
     * Each value leads to exactly one downstream emit, in the order it arrived, with nothing
     * filtered out.
     */
    override suspend fun emit(value: FLWResponse<List<MarketListItem>>) {
        flow.emit(value)
    }
}
