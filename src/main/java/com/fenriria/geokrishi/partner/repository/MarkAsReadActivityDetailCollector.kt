/*
 * Passes each FLWResponse wrapping a DefaultResponse of String through to the wrapped
 * FlowCollector, adding nothing.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.frameworks.DefaultResponse
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class MarkAsReadActivityDetailCollector(
    private val flow: FlowCollector<FLWResponse<DefaultResponse<String>>>
): FlowCollector<FLWResponse<DefaultResponse<String>>> {
    /**
     * Exceptions from the inner collector are not caught here.
     */
    override suspend fun emit(response: FLWResponse<DefaultResponse<String>>) {
        flow.emit(response)
    }
}
