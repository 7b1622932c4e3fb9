/*
 * Forwards each organisation link list response on, unchanged, to the wrapped collector.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.menunew.model.OrgLinks
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class OrgLinkListCollector(
    private val flow: FlowCollector<FLWResponse<List<OrgLinks>>>
) : FlowCollector<FLWResponse<List<OrgLinks>>> {
    override suspend fun emit(value: FLWResponse<List<OrgLinks>>) {
        // Exceptions from the downstream collector are not caught here and go straight back to the
        // caller.
        flow.emit(value)
    }
}
