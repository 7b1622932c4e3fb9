/*
 * Hands every FLWResponse of OrganizationCategory lists directly to the wrapped FlowCollector,
 * with no filtering or mapping.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.menunew.model.OrganizationCategory
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class OrganizationCategoryListCollector(
    private val flow: FlowCollector<FLWResponse<List<OrganizationCategory>>>
): FlowCollector<FLWResponse<List<OrganizationCategory>>> {
    /**
     * Each call awaits the inner emit, so suspension and errors pass through.
     */
    override suspend fun emit(response: FLWResponse<List<OrganizationCategory>>) {
        flow.emit(response)
    }
}
