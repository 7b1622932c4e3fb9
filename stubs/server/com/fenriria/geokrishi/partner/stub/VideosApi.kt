// Part of the stand-in for the app's API server.
package com.fenriria.geokrishi.partner.stub

import com.fenriria.geokrishi.partner.features.videos.model.VideoLink
import com.fenriria.geokrishi.partner.features.withHilt.video_collection.model.VideoCategoryItem
import com.fenriria.geokrishi.partner.features.withHilt.video_collection.sub_category.model.VideoSubCategoryItem

class VideosData(
    val categories: MutableList<VideoCategoryItem> = mutableListOf(),
    val subCategories: MutableList<VideoSubCategoryItem> = mutableListOf(),
    val links: MutableList<VideoLink> = mutableListOf()
)

/** Video categories, the sub-categories of a category and the links of a category or sub-category. */
class VideosApi(server: ApiServer) : Api<VideosData>(server, "videos", VideosData::class.java, ::VideosData) {
    override fun routes() {
        server.get("api/videos/categories/") { Reply.ok(data.categories.sortedBy { it.order }) }
        server.get("api/videos/categories/{category}/sub-categories/") { call ->
            val category = call.int("category")
            Reply.ok(data.subCategories.filter { it.videoCategory == category }.sortedBy { it.order })
        }
        server.get("api/videos/") { call ->
            val category = call.int("category")
            val subCategory = call.param("sub_category")?.let { call.int("sub_category") }
            Reply.ok(data.links.filter { it.category == category && (subCategory == null || it.subCategory == subCategory) })
        }
    }
}
