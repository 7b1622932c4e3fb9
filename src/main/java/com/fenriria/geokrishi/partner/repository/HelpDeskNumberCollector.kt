/*
 * Passes each help desk number response through to the collector supplied at construction,
 * unchanged.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.login.model.HelpDeskNumberResponse
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class HelpDeskNumberCollector(
    private val flow: FlowCollector<FLWResponse<HelpDeskNumberResponse>>
) : FlowCollector<FLWResponse<HelpDeskNumberResponse>> {
    /**
     * Keeps no state, so one instance may forward any number of values in sequence.
     */
    override suspend fun emit(value: FLWResponse<HelpDeskNumberResponse>) {
        flow.emit(value)
    }
}
