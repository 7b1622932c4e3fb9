// Part of the stand-in for the app's API server.
package com.fenriria.geokrishi.partner.stub

import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem
import com.fenriria.geokrishi.partner.features.samuhik_bazar.dto.PagingProductList
import com.google.gson.GsonBuilder

class BazarData(
    val cropCategories: MutableList<CropCategoryItem> = mutableListOf(),
    val products: MutableList<Product> = mutableListOf()
) {
    /** A product on sale in a project; productType is the crop category of its item. */
    class Product(val project: Int, val productType: Int, val product: PagingProductList.Product)
}

/** The crop categories and the products of a project, by product type, ten to a page. */
class BazarApi(server: ApiServer) : Api<BazarData>(server, "bazar", BazarData::class.java, ::BazarData) {
    override fun routes() {
        server.get("api/crop-categories/") { Reply.ok(data.cropCategories) }
        server.get("api/products/") { call ->
            val page = call.int("page")
            if (page < 1) throw BadRequest("Invalid page")
            val project = call.int("project")
            val type = call.param("items__product_type")?.let { call.int("items__product_type") }
            val products = data.products.filter { it.project == project && (type == null || it.productType == type) }
                .map { it.product }
            val pages = (products.size + SIZE - 1) / SIZE
            // written with its nulls: the app reads an absent nextPage as page 0
            Reply.file(
                nulls.toJson(PagingProductList(
                    next = null, previous = null, currentPage = page, nextPage = if (page < pages) page + 1 else null,
                    pageSize = SIZE, totalPages = pages, totalObjects = products.size,
                    results = products.drop((page - 1) * SIZE).take(SIZE)
                )).toByteArray(), "application/json"
            )
        }
    }

    companion object {
        const val SIZE = 10
        private val nulls = GsonBuilder().serializeNulls().create()
    }
}
