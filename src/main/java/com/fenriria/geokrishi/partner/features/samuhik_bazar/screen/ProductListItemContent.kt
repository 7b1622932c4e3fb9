/*
 * Renders one cell of a lazy product grid backed by paging data. The grid calls the invoke
 * extension with a cell index, which reads that product from the list and draws a ProductCard with
 * the stored context and ProductListScreenNoOp.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

import android.content.Context

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.paging.compose.LazyPagingItems

import com.fenriria.geokrishi.partner.features.samuhik_bazar.dto.PagingProductList

class ProductListItemContent(
    private val list: LazyPagingItems<PagingProductList.Product>,
    private val context: Context
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // A null item, such as one not yet loaded, leaves that cell empty.
        list[index]?.let {
            ProductCard(index, it, context, ProductListScreenNoOp)
        }
    }
}
