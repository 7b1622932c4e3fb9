/*
 * Forwards each FLWResponse of LivestockCategoryResponse to the wrapped FlowCollector with no
 * transformation, so downstream sees exactly what upstream emits.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.krishiGyan.model.LivestockCategoryResponse
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class LiveStockCategoryListCollector(
    private val flow: FlowCollector<FLWResponse<LivestockCategoryResponse>>
) : FlowCollector<FLWResponse<LivestockCategoryResponse>> {
    /**
     * Throws whatever the wrapped emit throws.
     */
    override suspend fun emit(response: FLWResponse<LivestockCategoryResponse>) {
        flow.emit(response)
    }
}
