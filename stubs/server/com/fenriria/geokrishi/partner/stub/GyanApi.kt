// Part of the stand-in for the app's API server.
package com.fenriria.geokrishi.partner.stub

import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseListResponse
import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseStepsResponse
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem
import com.fenriria.geokrishi.partner.features.krishiGyan.model.LivestockCategoryResponse
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse

class GyanData(
    val crops: MutableList<Crop> = mutableListOf(),
    val phases: MutableList<PhaseListResponse.PhaseListItem> = mutableListOf(),
    val phaseSteps: MutableList<PhaseStepsResponse.PhaseStepsItem> = mutableListOf(),
    val livestock: MutableList<LivestockCategoryResponse.LivestockCategoryItem> = mutableListOf(),
    val livestockDetails: MutableList<LiveStockDetailResponse> = mutableListOf(),
    /** Audio files by name, served under api/media/; their content is stored as text. */
    val audio: MutableMap<String, String> = mutableMapOf()
) {
    class Crop(val category: Int, val crop: CropItem)
}

/**
 * Crop knowledge (the crops of a category, each crop's phases and each phase's steps; the crop
 * categories themselves are the bazar store's) and livestock knowledge (categories, each one's
 * phases, activities and steps), with the audio files that steps name. A stored audio name is
 * answered as the address the file is served at.
 */
class GyanApi(server: ApiServer) : Api<GyanData>(server, "gyan", GyanData::class.java, ::GyanData) {
    override fun routes() {
        server.get("api/crop-categories/{categoryId}/crops/") { call ->
            val categoryId = call.int("categoryId")
            Reply.ok(data.crops.filter { it.category == categoryId }.map { it.crop })
        }
        server.get("api/crops/{cropId}/phases/") { call ->
            val cropId = call.int("cropId")
            Reply.ok(data.phases.filter { it.cropInfo == cropId }.sortedBy { it.order })
        }
        server.get("api/crops/{cropInfo}/phases/{phase}/steps/") { call ->
            val cropInfo = call.int("cropInfo")
            val phase = call.int("phase")
            Reply.ok(data.phaseSteps.filter { it.cropInfo == cropInfo && it.phase == phase }.sortedBy { it.order }
                .map { it.copy(voice = mediaUrl(it.voice)) })
        }
        server.get("api/livestock-categories/") { Reply.ok(data.livestock) }
        server.get("api/livestock/{liveStockId}/") { call ->
            val id = call.int("liveStockId")
            val detail = data.livestockDetails.firstOrNull { it.id == id }
                ?: return@get Reply.error(404, "Livestock $id not found")
            Reply.ok(detail.copy(phases = detail.phases?.map { phase ->
                phase?.copy(activityInfo = phase.activityInfo?.map { it.copy(audio = mediaUrl(it.audio)) })
            }))
        }
        server.get("api/media/{name}", open = true) { call ->
            data.audio[call.path["name"]]?.let { Reply.file(it.toByteArray(), "audio/mpeg") }
                ?: Reply.error(404, "File not found")
        }
    }

    private fun mediaUrl(name: String?) =
        name?.takeIf { it.isNotEmpty() && !it.startsWith("http") }?.let { server.apiBaseUrl + "media/" + it } ?: name
}
