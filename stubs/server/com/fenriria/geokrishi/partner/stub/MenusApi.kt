// Part of the stand-in for the app's API server.
package com.fenriria.geokrishi.partner.stub

import com.fenriria.geokrishi.partner.features.menunew.model.MenuCategories
import com.fenriria.geokrishi.partner.features.menunew.model.OrgLinks
import com.fenriria.geokrishi.partner.features.menunew.model.Organization
import com.fenriria.geokrishi.partner.features.menunew.model.OrganizationCategory

class MenusData(
    /** Sub-menu categories; parent holds the menu type (slug) they belong to. */
    val categories: MutableList<MenuCategories> = mutableListOf(),
    /** Organisation links by category slug. */
    val links: MutableMap<String, MutableList<OrgLinks>> = mutableMapOf(),
    val officeCategories: MutableList<OrganizationCategory> = mutableListOf(),
    val offices: MutableList<Office> = mutableListOf()
) {
    /** An organisation in a district, under a category slug or a government category id. */
    class Office(val category: String, val district: Int, val organization: Organization)
}

/** The menus: sub-menu categories, organisation links, offices and government office categories. */
class MenusApi(server: ApiServer) : Api<MenusData>(server, "menus", MenusData::class.java, ::MenusData) {
    override fun routes() {
        server.get("api/menu/categories/") { call ->
            Reply.ok(data.categories.filter { it.parent == call.param("type") })
        }
        server.get("api/organization-categories/") { call ->
            val parent = call.param("parent")?.let { call.int("parent") }
            Reply.ok(data.officeCategories.filter { it.parent == parent })
        }
        server.get("api/organization-links/") { call ->
            Reply.ok(data.links[call.param("category")].orEmpty())
        }
        server.get("api/organizations/") { call -> Reply.ok(offices(call.param("category"), call)) }
        server.get("api/organizations/by-category/") { call ->
            Reply.ok(offices(call.int("category_id").toString(), call))
        }
    }

    private fun offices(category: String?, call: Call): List<Organization> {
        val district = call.int("district")
        return data.offices.filter { it.category == category && it.district == district }.map { it.organization }
    }
}
