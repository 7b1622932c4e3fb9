/*
 * Holds the dashboard's observable UI values as separate state flows, one for each piece of data,
 * so each can be collected and updated on its own. Through DashBoardScreenState it also carries
 * the shared screenState flow.
 */
package com.fenriria.geokrishi.partner.features.dashboard.state

import com.fenriria.geokrishi.partner.features.dashboard.model.MarketListItem
import com.fenriria.geokrishi.partner.features.dashboard.model.MarketPriceResponseItem
import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse
import com.fenriria.geokrishi.partner.features.farmers_list.state.FarmerListState
import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse
import com.fenriria.geokrishi.partner.frameworks.ViewState
import com.fenriria.geokrishi.partner.sharedpreferences.User
import kotlinx.coroutines.flow.MutableStateFlow

class DashBoardState: DashBoardScreenState(), ViewState<FarmerListState> {
    /**
     * Stays null until the matching data has been loaded.
     */
    val farms = MutableStateFlow<FarmResponse?>(null)
    val marketNames = MutableStateFlow<List<MarketListItem>?>(null)
    val marketPrice = MutableStateFlow<List<MarketPriceResponseItem>?>(null)
    val weather = MutableStateFlow<WeatherResponse?>(null)
    /**
     * Shows "-" until a farmer count is written.
     */
    val noOfFarmers = MutableStateFlow<String>("-")
    val marketId = MutableStateFlow<Int>(0)
    val marketName = MutableStateFlow<String>("")
    val isDropdownExpanded = MutableStateFlow(false)
    val projectName = MutableStateFlow<String>("")
    val appMetaData = MutableStateFlow<User?>(null)
    /**
     * Latitude and longitude default to 0.0 until a location is set.
     */
    val latitude = MutableStateFlow<Double>(0.0)
    val longitude = MutableStateFlow<Double>(0.0)

}
