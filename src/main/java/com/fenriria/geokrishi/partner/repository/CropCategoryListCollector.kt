/*
 * Passes every crop category list response on to the wrapped collector, with no change, buffering
 * or filtering.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CropCategoryListCollector(
    private val flow: FlowCollector<FLWResponse<List<CropCategoryItem>>>
) : FlowCollector<FLWResponse<List<CropCategoryItem>>> {
    override suspend fun emit(value: FLWResponse<List<CropCategoryItem>>) {
        // Suspends until the downstream emit returns, and any exception it throws reaches the
        // caller.
        flow.emit(value)
    }
}
