package com.fenriria.geokrishi.partner.features.liveStockDetail.state

import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each field is its own flow, and the view model calls setState after changing them;
 * liveStockDetail stays null until a detail request succeeds.
 */
class LiveStockState: ScreenState(), ViewState<LiveStockState> {

    var selectedPhaseIndex = MutableStateFlow(0)
    var selectedActivityInfoSize = MutableStateFlow(1)
    val liveStockDetail = MutableStateFlow<LiveStockDetailResponse?>(null)
    var appBarTitle = MutableStateFlow("")
    var selectedActivityInfoIndex = MutableStateFlow(0)
    var selectedPhase = MutableStateFlow("")
    /**
     * Starts EMPTY; the view model sets LOADING on a data request and clears it back to EMPTY.
     */
    val screenState = MutableStateFlow<ScreenState>(ScreenState.EMPTY)


}
