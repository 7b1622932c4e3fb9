/*
 * Forwards each login response, wrapped in DefaultResponse, to the collector given at
 * construction.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.login.model.LoginResponse
import com.fenriria.geokrishi.partner.frameworks.DefaultResponse
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * The wrapping is kept intact, so downstream code must unwrap FLWResponse and then DefaultResponse
 * to reach the login data.
 */
internal class DoLoginCollector(
    private val flow: FlowCollector<FLWResponse<DefaultResponse<LoginResponse>>>
) : FlowCollector<FLWResponse<DefaultResponse<LoginResponse>>> {
    override suspend fun emit(value: FLWResponse<DefaultResponse<LoginResponse>>) {
        // The value is passed on as the same object, with no copy made.
        flow.emit(value)
    }
}
