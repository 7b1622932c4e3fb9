/*
 * Relays FLWResponse values carrying Organization lists, unchanged, to the FlowCollector it was
 * built with.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.menunew.model.Organization
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class OrganizationListCollector(
    private val flow: FlowCollector<FLWResponse<List<Organization>>>
): FlowCollector<FLWResponse<List<Organization>>> {
    /**
     * Inner failures propagate to the caller uncaught.
     */
    override suspend fun emit(response: FLWResponse<List<Organization>>) {
        flow.emit(response)
    }
}
