package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.features.krishiGyan.model.LivestockCategoryResponse
import com.fenriria.geokrishi.partner.navigation.Screen

/**
 * Click handler for one livestock card; the clicked index is ignored because the item is captured
 * when the card is built.
 */
class LiveStockNavigateAction(
    private val navController: NavHostController,
    private val liveStockItem: LivestockCategoryResponse.LivestockCategoryItem
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // Hands the selected item to the detail screen through the current entry's saved state
        navController.currentBackStackEntry?.savedStateHandle?.set(
            "liveStock",
            liveStockItem
        )
        // The argument is written before navigating, so it lands on the entry that stays below the
        // detail screen; if no entry is current, the safe call skips it and nothing is passed.
        navController.navigate(Screen.LiveStockDetailScreen.route)
    }
}
