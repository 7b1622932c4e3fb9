/*
 * Converts an item-based key function into an index-based one by reading the item at that index
 * and returning its key.
 */
package com.fenriria.geokrishi.partner.features.videos.screen

import com.fenriria.geokrishi.partner.features.withHilt.video_collection.model.VideoCategoryItem

class VideoLeftSectionItemsKey(private val key: (VideoCategoryItem) -> Any, private val items: List<VideoCategoryItem>) : (Int) -> Any
{
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
