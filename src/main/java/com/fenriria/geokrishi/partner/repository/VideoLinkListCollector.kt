/*
 * Hands each FLWResponse of VideoLink lists to the wrapped FlowCollector unchanged and in order.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.videos.model.VideoLink
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class VideoLinkListCollector(
    private val flow: FlowCollector<FLWResponse<List<VideoLink>>>
): FlowCollector<FLWResponse<List<VideoLink>>> {
    /**
     * Suspends until the inner collector returns.
     */
    override suspend fun emit(response: FLWResponse<List<VideoLink>>) {
        flow.emit(response)
    }
}
