// Part of the stand-in for the app's API server.
package com.fenriria.geokrishi.partner.stub

import com.fenriria.geokrishi.partner.features.dashboard.model.MarketListItem
import com.fenriria.geokrishi.partner.features.dashboard.model.MarketPriceResponseItem
import com.fenriria.geokrishi.partner.features.farmerLocation.dto.FarmsDetail
import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse

class HomeData(
    val farms: MutableList<FarmResponse.FarmDetail> = mutableListOf(),
    val farmDetails: MutableList<FarmsDetail> = mutableListOf(),
    val markets: MutableList<MarketListItem> = mutableListOf(),
    val prices: MutableList<MarketPriceResponseItem> = mutableListOf()
)

/** The farms (with their details) and the markets with their prices. */
class HomeApi(server: ApiServer) : Api<HomeData>(server, "home", HomeData::class.java, ::HomeData) {
    override fun routes() {
        server.get("api/farms/") {
            val farmers = data.farms.mapNotNull { it.farmerName }.distinct().size
            Reply.ok(FarmResponse(true, "farms", farmers, data.farms))
        }
        server.get("api/farms/{id}/") { call ->
            val id = call.int("id")
            data.farmDetails.firstOrNull { it.id == id }?.let { Reply.ok(it) } ?: Reply.error(404, "Farm $id not found")
        }
        server.get("api/markets/") { Reply.ok(data.markets) }
        server.get("api/markets/{marketId}/prices/") { call ->
            val marketId = call.int("marketId")
            val prices = data.prices.filter { it.market == marketId }
            // a blank version asks for the latest price list
            val version = call.param("version") ?: prices.mapNotNull { it.date }.maxOrNull()
            Reply.ok(prices.filter { it.date == version })
        }
    }
}
