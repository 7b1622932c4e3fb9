/*
 * Draws one fish culture technology as a radio-style toggle in a lazy list.
 * FishCultureTechnologyItem reads the technology list from the state, builds a
 * FishCultureItemContent over it and calls Item with the item's position. Item compares that
 * position with the selected index in ToolsState to choose the icon and checked flag, and passes
 * the event handler, list and item to SelectTechnologyAction.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent
import com.fenriria.geokrishi.partner.features.tools.model.FishCultureTechnology
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState

// Renders one selectable fish culture technology; items without a name are skipped.
class FishCultureItemContent(
    private val items: List<FishCultureTechnology>,
    private val technologyList: List<FishCultureTechnology>,
    private val uiState: () -> ToolsState,
    private val onHandleEvent: (ToolsEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        item.name?.let { name ->
            IconToggleButtonComponent(
                name,
                painterResource(
                    if (technologyList.indexOf(item) == uiState().selectedFishCultureTechnologyIndex.collectAsState().value) {
                        R.drawable.select_radio
                    } else {
                        R.drawable.unselect_radio
                    }
                ),
                technologyList.indexOf(item) == uiState().selectedFishCultureTechnologyIndex.collectAsState().value,
                SelectTechnologyAction(onHandleEvent, technologyList, item),
            )
            Spacer(modifier = Modifier.width(10.dp))
        }
    }
}

@Composable
fun LazyItemScope.FishCultureTechnologyItem(
    item: FishCultureTechnology,
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit
) {
    // With no list yet, the fallback holds only this item, so it sits at index 0.
    val technologyList = uiState().dataListOfFishCultureTechnology.collectAsState().value ?: listOf(item)
    // The same list serves as both items and technologyList, so the lookup index and the selection
    // index share one set of positions.
    with(FishCultureItemContent(technologyList, technologyList, uiState, onHandleEvent)) {
        Item(technologyList.indexOf(item))
    }
}
