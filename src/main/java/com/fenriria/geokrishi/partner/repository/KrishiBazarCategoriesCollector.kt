/*
 * Hands each menu category list response on to the wrapped collector with no change.
 */
package com.fenriria.geokrishi.partner.repository

import com.fenriria.geokrishi.partner.features.menunew.model.MenuCategories
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import kotlinx.coroutines.flow.FlowCollector

internal class KrishiBazarCategoriesCollector(
    private val flow: FlowCollector<FLWResponse<List<MenuCategories>>>
) : FlowCollector<FLWResponse<List<MenuCategories>>> {
    /**
     * The list is passed on as the same object, so downstream code sees exactly what was emitted.
     */
    override suspend fun emit(value: FLWResponse<List<MenuCategories>>) {
        flow.emit(value)
    }
}
