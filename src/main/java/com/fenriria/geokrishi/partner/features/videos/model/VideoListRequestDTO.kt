/*
 * Carries optional category and subcategory ids plus a title, and is Serializable.
 */
package com.fenriria.geokrishi.partner.features.videos.model

import java.io.Serializable

data class VideoListRequestDTO(
    var categoryId: Int? = null,
    var subCategoryId: Int? = null,
    var title: String = "2131755506"
) : Serializable
