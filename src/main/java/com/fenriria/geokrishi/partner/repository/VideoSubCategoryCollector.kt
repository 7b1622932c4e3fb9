/*
 * Relays every FLWResponse with a list of VideoSubCategoryItem to the wrapped FlowCollector,
 * adding no filtering, mapping or buffering of its own.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.withHilt.video_collection.sub_category.model.VideoSubCategoryItem
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class VideoSubCategoryCollector(
    private val flow: FlowCollector<FLWResponse<List<VideoSubCategoryItem>>>
): FlowCollector<FLWResponse<List<VideoSubCategoryItem>>> {
    /**
     * Inner exceptions propagate uncaught.
     */
    override suspend fun emit(response: FLWResponse<List<VideoSubCategoryItem>>) {
        flow.emit(response)
    }
}
