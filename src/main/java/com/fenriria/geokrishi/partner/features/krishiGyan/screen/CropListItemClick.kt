package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem
import com.fenriria.geokrishi.partner.navigation.Screen

/**
 * Passes the crop to the phase detail screen and opens it
 */
class CropListItemClick(
    private val navController: NavHostController,
    private val cropItem: CropItem
) : Function1<Int, Unit> {
    /**
     * The clicked index is ignored; the crop captured at construction is the one passed on.
     */
    override fun invoke(index: Int) {
        // Writes to the current entry's saved state before navigating; nothing is stored when
        // there is no current entry.
        navController.currentBackStackEntry?.savedStateHandle?.set("crop", cropItem)
        navController.navigate(Screen.PhaseDetailScreen.route)
    }
}
