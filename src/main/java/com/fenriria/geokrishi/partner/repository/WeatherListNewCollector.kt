/*
 * Forwards each FLWResponse of WeatherResponse unchanged to the wrapped FlowCollector, one per
 * call.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class WeatherListNewCollector(
    private val flow: FlowCollector<FLWResponse<WeatherResponse>>
) : FlowCollector<FLWResponse<WeatherResponse>> {
    /**
     * Suspends on the inner emit, and failures pass through.
     */
    override suspend fun emit(response: FLWResponse<WeatherResponse>) {
        flow.emit(response)
    }
}
