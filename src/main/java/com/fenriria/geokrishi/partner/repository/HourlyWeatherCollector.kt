/*
 * Forwards every hourly weather response to the wrapped collector, unchanged and in order.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.weather.model.HourlyWeatherResponse
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class HourlyWeatherCollector(
    private val flow: FlowCollector<FLWResponse<HourlyWeatherResponse>>
) : FlowCollector<FLWResponse<HourlyWeatherResponse>> {
    override suspend fun emit(value: FLWResponse<HourlyWeatherResponse>) {
        // Waits for the downstream collector, and any exception it throws goes back to the caller.
        flow.emit(value)
    }
}
