/*
 * Forwards each FLWResponse with a list of ProfileItem unchanged to the wrapped FlowCollector, one
 * value per call.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.palika.profile.model.ProfileItem
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PalikaProfileNewCollector(
    private val flow: FlowCollector<FLWResponse<List<ProfileItem>>>
): FlowCollector<FLWResponse<List<ProfileItem>>> {
    /**
     * Returns once the inner collector has taken the value.
     */
    override suspend fun emit(response: FLWResponse<List<ProfileItem>>) {
        flow.emit(response)
    }
}
