/*
 * Holds one video link parsed by Gson, with SerializedName mapping each JSON key to a property.
 */
package com.fenriria.geokrishi.partner.features.videos.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so keys absent from the JSON stay null.
 */
data class VideoLink(
    @SerializedName("category")
    val category: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("sub_category")
    val subCategory: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("video_URL")
    val videoURL: String? = null,
    @SerializedName("youtube_video_id")
    val youtubesVideoId: String? = null
)
