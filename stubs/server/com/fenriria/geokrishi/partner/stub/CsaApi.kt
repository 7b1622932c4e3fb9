// Part of the stand-in for the app's API server.
package com.fenriria.geokrishi.partner.stub

import com.fenriria.geokrishi.partner.features.csaContent.model.CSAActivityInfo
import com.fenriria.geokrishi.partner.features.csaContent.model.CSACategory
import com.fenriria.geokrishi.partner.features.csaContent.model.CsaActivity
import com.fenriria.geokrishi.partner.features.csaContent.model.MarkAsReadCsaActivityRequest
import com.fenriria.geokrishi.partner.frameworks.DefaultResponse

class CsaData(
    val categories: MutableList<CSACategory> = mutableListOf(),
    val activities: MutableList<CsaActivity> = mutableListOf(),
    /** The detail entries of each activity, by activity id. */
    val details: MutableMap<Int, MutableList<CSAActivityInfo>> = mutableMapOf(),
    /** The activity ids each user has marked as read. */
    val read: MutableMap<String, MutableSet<Int>> = mutableMapOf()
)

/** CSA categories, their activities with the caller's read flags, activity details, mark as read. */
class CsaApi(server: ApiServer) : Api<CsaData>(server, "csa", CsaData::class.java, ::CsaData) {
    override fun routes() {
        server.get("api/csa/categories/") { Reply.ok(data.categories) }
        server.get("api/csa/categories/{categoryId}/activities/") { call ->
            val categoryId = call.int("categoryId")
            val read = data.read[call.user].orEmpty()
            Reply.ok(data.activities.filter { it.category == categoryId }
                .map { it.copy(markedRead = it.id in read) })
        }
        server.get("api/csa/activities/") { call ->
            val id = call.int("id")
            if (data.activities.none { it.id == id }) Reply.error(404, "Activity $id not found")
            else Reply.ok(data.details[id].orEmpty())
        }
        server.post("api/csa/activities/mark-as-read/") { call ->
            val id = call.body(MarkAsReadCsaActivityRequest::class.java).activity
            if (data.activities.none { it.id == id }) Reply.error(404, "Activity $id not found")
            else {
                data.read.getOrPut(call.user!!) { mutableSetOf() } += id!!
                Reply.ok(DefaultResponse<String>("Marked as read", null))
            }
        }
    }
}
