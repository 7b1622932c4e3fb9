// Part of the stand-in for the app's API server.
package com.fenriria.geokrishi.partner.stub

import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerCrop
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList

class FarmersData(
    val farmers: MutableList<Farmer> = mutableListOf(),
    val crops: MutableList<FarmerCrop> = mutableListOf()
) {
    /** A farmer as the app reads it, with the mobile number the search goes by. */
    class Farmer(val contactNo: String, val farmer: FarmerList.Result)
}

/**
 * Farmers paged and filtered by first name, last name, mobile and crop (the paged list leaves out
 * the farms, which the detail by id carries); the crops to filter by.
 */
class FarmersApi(server: ApiServer) : Api<FarmersData>(server, "farmers", FarmersData::class.java, ::FarmersData) {
    override fun routes() {
        server.get("api/farmers/") { call ->
            val firstName = call.param("first_name")
            val lastName = call.param("last_name")
            val contactNo = call.param("contactNo")
            val crop = call.param("crop")
            val farmers = data.farmers.filter {
                (firstName == null || it.farmer.firstName.contains(firstName, ignoreCase = true)) &&
                    (lastName == null || it.farmer.lastName.contains(lastName, ignoreCase = true)) &&
                    (contactNo == null || it.contactNo.contains(contactNo)) &&
                    (crop == null || it.farmer.crops.orEmpty().any { c -> c.name.equals(crop, ignoreCase = true) })
            }
            Reply.ok(page(farmers.map { it.farmer.copy(farms = null) }, call.int("page")))
        }
        // before farmers/{id}/, which would take "crops" for an id
        server.get("api/farmers/crops/") { Reply.ok(data.crops) }
        server.get("api/farmers/{id}/") { call ->
            val id = call.int("id")
            data.farmers.firstOrNull { it.farmer.id == id }?.let { Reply.ok(it.farmer) } ?: Reply.error(404, "Farmer $id not found")
        }
    }
}
