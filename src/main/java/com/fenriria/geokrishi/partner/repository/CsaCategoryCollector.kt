/*
 * Relays each FLWResponse of CSACategory lists to the wrapped FlowCollector without filtering,
 * buffering or altering it.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.csaContent.model.CSACategory
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CsaCategoryCollector(
    private val flow: FlowCollector<FLWResponse<List<CSACategory>>>
): FlowCollector<FLWResponse<List<CSACategory>>> {
    /**
     * Call order is kept, since each call awaits the inner emit.
     */
    override suspend fun emit(response: FLWResponse<List<CSACategory>>) {
        flow.emit(response)
    }
}
