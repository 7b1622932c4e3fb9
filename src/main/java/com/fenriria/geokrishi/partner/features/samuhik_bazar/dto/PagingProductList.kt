/*
 * Holds one page of a paged product listing: paging counters and links, plus the products on that
 * page. Every property is nullable and has a default, so an instance can be built from any subset
 * of arguments.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.dto

import java.io.Serializable

/**
 * Only the nested Product implements Serializable, not this page wrapper; previous is untyped and
 * defaults to a fresh Any().
 */
data class PagingProductList(
    val next: String? = "",
    val previous: Any? = Any(),
    val currentPage: Int? = 0,
    val nextPage: Int? = 0,
    val pageSize: Int? = 0,
    val totalPages: Int? = 0,
    val totalObjects: Int? = 0,
    val results: List<Product>? = listOf()
) {
    /**
     * Writing a Product with Java serialization works only if its Any-typed date and description
     * values are themselves serializable objects.
     */
    data class Product(
        val address: String? = "",
        val availableDate: Any? = null,
        val availableDateEng: String? = "",
        val availableDateNep: String? = "",
        val bookedByName: String? = "",
        val description: Any? = null,
        val expiryDate: Any? = null,
        val expiryDateEng: Any? = null,
        val expiryDateNep: Any? = null,
        val geoUser: Int? = 0,
        val id: Int? = 0,
        val image: String? = "",
        val isPublished: Boolean? = false,
        val items: Int? = 0,
        val nameNep: String? = "",
        val phone: Long? = 0,
        val product: String? = "",
        val quantity: Int? = 0,
        val seller: String? = "",
        val sellingPrice: Int? = 0,
        val soldDate: Any? = null,
        val status: String? = "",
        val unit: String? = "",
        val userPhoto: String? = ""
    ) : Serializable
}
