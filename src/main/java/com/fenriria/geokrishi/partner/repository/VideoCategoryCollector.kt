/*
 * Forwards each FLWResponse holding a VideoCategoryItem list, as received, to the FlowCollector
 * supplied at construction.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.withHilt.video_collection.model.VideoCategoryItem
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class VideoCategoryCollector(
    private val flow: FlowCollector<FLWResponse<List<VideoCategoryItem>>>
): FlowCollector<FLWResponse<List<VideoCategoryItem>>> {
    /**
     * Any exception from the inner collector escapes to the caller.
     */
    override suspend fun emit(response: FLWResponse<List<VideoCategoryItem>>) {
        flow.emit(response)
    }
}
