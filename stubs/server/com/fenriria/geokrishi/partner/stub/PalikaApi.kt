// Part of the stand-in for the app's API server.
package com.fenriria.geokrishi.partner.stub

import com.fenriria.geokrishi.partner.features.palika.plan.model.PalikaPlan
import com.fenriria.geokrishi.partner.features.palika.profile.model.ProfileItem

class PalikaData(
    val profile: MutableList<ProfileItem> = mutableListOf(),
    val plans: MutableList<PalikaPlan.Result> = mutableListOf()
)

/** The profile and the agriculture plans of the palika (project) the calling user belongs to. */
class PalikaApi(server: ApiServer) : Api<PalikaData>(server, "palika", PalikaData::class.java, ::PalikaData) {
    override fun routes() {
        server.get("api/palika/profile/") { call ->
            Reply.ok(data.profile.filter { it.project == project(call) })
        }
        server.get("api/palika/plans/") { call ->
            Reply.ok(page(data.plans.filter { it.project == project(call) }, call.int("page")))
        }
    }

    private fun project(call: Call): Int? = server.login.data.users.firstOrNull { it.username == call.user }?.palika?.id
}
