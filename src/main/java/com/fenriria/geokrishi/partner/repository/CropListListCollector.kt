/*
 * Hands each farmer crop list response to the wrapped collector exactly as received.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerCrop
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * It has the same element type as FarmerDetailCollector, so either can wrap the same downstream
 * collector.
 */
internal class CropListListCollector(
    private val flow: FlowCollector<FLWResponse<List<FarmerCrop>>>
) : FlowCollector<FLWResponse<List<FarmerCrop>>> {
    override suspend fun emit(value: FLWResponse<List<FarmerCrop>>) {
        flow.emit(value)
    }
}
