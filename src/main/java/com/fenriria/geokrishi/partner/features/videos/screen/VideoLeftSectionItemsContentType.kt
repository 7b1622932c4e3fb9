/*
 * Adapts a per-item contentType function to the index-based form by reading the item at that index
 * from items.
 */
package com.fenriria.geokrishi.partner.features.videos.screen

import com.fenriria.geokrishi.partner.features.withHilt.video_collection.model.VideoCategoryItem

class VideoLeftSectionItemsContentType(private val contentType: (VideoCategoryItem) -> Any?, private val items: List<VideoCategoryItem>) : (Int) -> Any?
{
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
