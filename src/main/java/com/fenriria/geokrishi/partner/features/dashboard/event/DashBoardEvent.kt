/*
 * Declares the closed set of dashboard events: parameterless objects that request work, such as
 * loading the farm list, session data, daily weather, market names or market prices, and data
 * classes that carry a loaded result or a new screen state.
 */
package com.fenriria.geokrishi.partner.features.dashboard.event

import com.fenriria.geokrishi.partner.features.dashboard.model.MarketListItem
import com.fenriria.geokrishi.partner.features.dashboard.model.MarketPriceResponseItem
import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse
import com.fenriria.geokrishi.partner.features.farmers_list.event.FarmerListEvent
import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse
import com.fenriria.geokrishi.partner.frameworks.Event
import com.fenriria.geokrishi.partner.frameworks.ScreenState

/**
 * Because the class is sealed, a when over DashBoardEvent can be exhaustive without an else
 * branch; its Event type argument is FarmerListEvent.
 */
sealed class DashBoardEvent : Event<FarmerListEvent> {
    object EventGetFarmList : DashBoardEvent()

    data class EventOnScreenStateChanged(val screenState: ScreenState) : DashBoardEvent()

    object LoadSessionData : DashBoardEvent()
    object LoadSessionDataForLocation : DashBoardEvent()

    data class EventOnSetFarmList(val data: FarmResponse) : DashBoardEvent()

    object EventGetDailyWeatherReport : DashBoardEvent()

    data class EventOnSetDailyWeatherReport(val data: WeatherResponse) : DashBoardEvent()

    object EventGetMarketNameList : DashBoardEvent()

    data class EventOnSetMarketNameList(val data: List<MarketListItem>) : DashBoardEvent()

    /**
     * Carries the chosen market's id and name.
     */
    data class EventOnMarketPriceListChanged(val id: Int, val name: String) : DashBoardEvent()

    data class EventOnSetMarketPriceList(val data: List<MarketPriceResponseItem>) :
        DashBoardEvent()

    object EventGetMarketPriceList : DashBoardEvent()
}
