/*
 * Forwards each FLWResponse holding a list of Organization to the wrapped FlowCollector as is,
 * keeping emission order.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.menunew.model.Organization
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class OrgCompanyListCollector(
    private val flow: FlowCollector<FLWResponse<List<Organization>>>
): FlowCollector<FLWResponse<List<Organization>>> {
    /**
     * Suspends while the inner collector works.
     */
    override suspend fun emit(response: FLWResponse<List<Organization>>) {
        flow.emit(response)
    }
}
