/*
 * Turns a child NavHostController into a category callback: each VideoCategoryItem it receives is
 * passed, together with that controller, to decideWhereToNavigate.
 */
package com.fenriria.geokrishi.partner.features.videos.screen

import androidx.navigation.NavHostController

import com.fenriria.geokrishi.partner.features.withHilt.video_collection.model.VideoCategoryItem

internal class ScaffoldScreenCategoryNavigation(private val childNavController: NavHostController) :
    (VideoCategoryItem) -> Unit {
    override fun invoke(catItem: VideoCategoryItem) {
        decideWhereToNavigate(catItem, childNavController)
    }
}
