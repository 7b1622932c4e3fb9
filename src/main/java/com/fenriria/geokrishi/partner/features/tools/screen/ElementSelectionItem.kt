/*
 * Renders one grid cell of the element selection list. The item at index is cast to
 * ChemicalCompound, and its name picks which level composable to show. Every branch passes the
 * state getter and the event handler wrapped in lambdas that are remembered with the original
 * function as key. A new wrapper is therefore made only when that function changes.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent
import com.fenriria.geokrishi.partner.features.tools.model.ChemicalCompound
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState

// Shows the level input that belongs to the compound's (localized) name; unknown names show nothing.
@Composable
fun LazyGridItemScope.ElementSelectionItem(
    items: List<Any?>,
    index: Int,
    context: Context,
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit
) {
    // An item that is not a ChemicalCompound throws ClassCastException, and an index outside items
    // throws IndexOutOfBoundsException.
    val item = items[index] as ChemicalCompound
    // Branches are tried in order, comparing by string equality against resources resolved through
    // context, so item names must come from the same locale and resources to match.
    when (item.name) {
        context.getString(R.string.nitrogen) -> NitrogenElementsLevelNew(
            remember(uiState) { { uiState() } },
            remember(onHandleEvent) { { event: ToolsEvent -> onHandleEvent(event) } },
            item
        )

        context.getString(R.string.phosphorous) -> PhosphorousElementsLevelNew(
            remember(uiState) { { uiState() } },
            remember(onHandleEvent) { { event: ToolsEvent -> onHandleEvent(event) } },
            item
        )

        context.getString(R.string.potassium) -> PotassiumElementsLevelNew(
            remember(uiState) { { uiState() } },
            remember(onHandleEvent) { { event: ToolsEvent -> onHandleEvent(event) } },
            item
        )

        context.getString(R.string.soil_Texture) -> SoilElementsLevelNew(
            remember(uiState) { { uiState() } },
            remember(onHandleEvent) { { event: ToolsEvent -> onHandleEvent(event) } },
            item
        )

        context.getString(R.string.organic_Matter) -> OrganicMatterElementsLevelNew(
            remember(uiState) { { uiState() } },
            remember(onHandleEvent) { { event: ToolsEvent -> onHandleEvent(event) } },
            item
        )

        context.getString(R.string.region_area) -> RegionElementsLevelNew(
            remember(uiState) { { uiState() } },
            remember(onHandleEvent) { { event: ToolsEvent -> onHandleEvent(event) } },
            item
        )
    }
}
