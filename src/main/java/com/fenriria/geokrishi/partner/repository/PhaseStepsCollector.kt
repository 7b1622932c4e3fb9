/*
 * Relays every FLWResponse of PhaseStepsResponse to the wrapped FlowCollector without changing,
 * dropping or buffering it.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseStepsResponse
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PhaseStepsCollector(
    private val flow: FlowCollector<FLWResponse<PhaseStepsResponse>>
): FlowCollector<FLWResponse<PhaseStepsResponse>> {
    /**
     * Each call completes only after the inner emit completes.
     */
    override suspend fun emit(response: FLWResponse<PhaseStepsResponse>) {
        flow.emit(response)
    }
}
