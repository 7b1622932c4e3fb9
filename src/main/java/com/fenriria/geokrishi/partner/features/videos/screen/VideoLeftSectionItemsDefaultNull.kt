/*
 * Content-type function that ignores its category and always returns null.
 */
package com.fenriria.geokrishi.partner.features.videos.screen

import com.fenriria.geokrishi.partner.features.withHilt.video_collection.model.VideoCategoryItem

val VideoLeftSectionItemsDefaultNull: (VideoCategoryItem) -> Nothing? = { null }
