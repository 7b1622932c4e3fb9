/*
 * Holds the farmer list screen's observable UI state. Crop filters, the selected farmer, the
 * search query and type, and the dropdown and default-selection flags each live in their own flow,
 * alongside the paged farmer source and a screen status.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerCrop
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class FarmerListState : ScreenState(), ViewState<FarmerListState> {

    val crops = MutableStateFlow<List<FarmerCrop>?>(null)
    /**
     * Starts at -2 instead of null, so the initial value differs from both an explicit null and
     * every valid index of 0 or above.
     */
    val selectedCropIndex =
        MutableStateFlow<Int?>(-2)
    var selectedFarmer = MutableStateFlow<FarmerList.Result?>(null)
    val isFarmerSelected = MutableStateFlow(false)
    val searchQuery = MutableStateFlow("")
    val selectedSearchType = MutableStateFlow("")
    val isDropdownExpanded = MutableStateFlow(false)
    val defaultSelected = MutableStateFlow(true)
    /**
     * Stays null until a paging source is assigned, and a new source can later replace the old
     * one.
     */
    val farmerList = MutableStateFlow<Flow<PagingData<FarmerList.Result>>?>(null)
    /**
     * Starts as EMPTY until the screen sets another status.
     */
    val screenState = MutableStateFlow<ScreenState>(ScreenState.EMPTY)
    /**
     * Held in a Compose state, so the panes that read it recompose when a new pager replaces it.
     */
    var lazyFarmersItems: LazyPagingItems<FarmerList.Result>? by mutableStateOf(null)
}
