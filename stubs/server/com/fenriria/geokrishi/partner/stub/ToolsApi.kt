// Part of the stand-in for the app's API server.
package com.fenriria.geokrishi.partner.stub

import com.fenriria.geokrishi.partner.features.tools.model.Crop
import com.fenriria.geokrishi.partner.features.tools.model.CropInfoDetail
import com.fenriria.geokrishi.partner.features.tools.model.GovFCDetail
import com.fenriria.geokrishi.partner.features.tools.model.GovFCReq
import com.fenriria.geokrishi.partner.features.tools.model.GovFCRes
import java.util.Locale

/** The fertilizer calculator's crops and, per crop id, its recommended nutrients per ropani. */
class ToolsData(
    val crops: MutableList<Crop> = mutableListOf(),
    val cropDetails: MutableMap<Int, CropInfoDetail> = mutableMapOf()
)

/**
 * Crops, a crop's nutrients, and the fertilizer calculation: the crop's recommended N, P and K
 * scaled by the soil's levels (a high level needs less), turned into urea, DAP and MOP per ropani;
 * lime from how far the pH is below 6.5 and the soil texture; organic manure from the organic
 * matter level.
 */
class ToolsApi(server: ApiServer) : Api<ToolsData>(server, "tools", ToolsData::class.java, ::ToolsData) {
    override fun routes() {
        server.get("api/fertilizer/crops/") { Reply.ok(data.crops) }
        server.get("api/fertilizer/crops/{id}/") { call ->
            val id = call.int("id")
            data.cropDetails[id]?.let { Reply.ok(it) } ?: Reply.error(404, "Crop $id not found")
        }
        server.post("api/fertilizer/calculate/") { call ->
            val req = call.body(GovFCReq::class.java)
            val crop = data.cropDetails[req.crop_id]
            val ph = req.ph
            when {
                crop == null -> Reply.error(404, "Crop ${req.crop_id} not found")
                ph == null || ph < 0 || ph > 14 -> throw BadRequest("pH must be between 0 and 14")
                else -> Reply.ok(calculate(req, crop, ph))
            }
        }
    }

    private fun calculate(req: GovFCReq, crop: CropInfoDetail, ph: Double): GovFCRes {
        val n = (crop.nKgPerRopani ?: 0.0) * level(req.nitrogen)
        val p = (crop.pKgPerRopani ?: 0.0) * level(req.phosphorous)
        val k = (crop.kKgPerRopani ?: 0.0) * level(req.potassium)
        val dap = p / 0.46
        val urea = maxOf(0.0, n - dap * 0.18) / 0.46
        val mop = k / 0.60
        val limePerPhUnit = LIME[req.soil_texture] ?: throw BadRequest("Unknown soil texture ${req.soil_texture}")
        val lime = maxOf(0.0, 6.5 - ph) * limePerPhUnit
        val manure = MANURE[req.organic_matter] ?: throw BadRequest("Unknown organic matter level ${req.organic_matter}")
        if (req.region !in REGIONS) throw BadRequest("Unknown region ${req.region}")
        return GovFCRes(
            urea = kg(urea), dap = kg(dap), mop = kg(mop), lime = kg(lime), organicManure = "$manure kg",
            fcDetails = listOf(
                GovFCDetail("N", kg(n) + " kg"),
                GovFCDetail("P2O5", kg(p) + " kg"),
                GovFCDetail("K2O", kg(k) + " kg")
            )
        )
    }

    private fun level(level: String?): Double = LEVELS[level] ?: throw BadRequest("Unknown level $level")

    private fun kg(value: Double) = String.format(Locale.US, "%.2f", value)

    companion object {
        private val LEVELS = mapOf("High" to 0.75, "Moderate" to 1.0, "Low" to 1.25)
        private val LIME = mapOf("Sandy Loam" to 15.0, "Loam" to 25.0, "Clay Loam" to 35.0)
        private val MANURE = mapOf("High" to 500, "Moderate" to 750, "Low" to 1000)
        private val REGIONS = setOf("Hill", "Terai")
    }
}
