/*
 * Declares the dashboard's result states and a shared screen-state flow. Each success state wraps
 * the data loaded for one dashboard section, and subclasses inherit the flow, which starts at
 * ScreenState.EMPTY.
 */
package com.fenriria.geokrishi.partner.features.dashboard.state

import com.fenriria.geokrishi.partner.features.dashboard.model.MarketListItem
import com.fenriria.geokrishi.partner.features.dashboard.model.MarketPriceResponseItem
import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse
import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import kotlinx.coroutines.flow.MutableStateFlow

sealed class DashBoardScreenState : ScreenState() {

    /**
     * These result classes extend ScreenState directly rather than DashBoardScreenState, so they
     * fit any ScreenState flow.
     */
    data class OnMarketNameSuccess(val data: List<MarketListItem>) : ScreenState()

    data class OnMarketPriceSuccess(val data: List<MarketPriceResponseItem>) : ScreenState()

    data class OnWeatherSuccess(val data: WeatherResponse) : ScreenState()

    data class OnFarmSuccess(val data: FarmResponse) : ScreenState()

    val screenState = MutableStateFlow<ScreenState>(ScreenState.EMPTY)


}
