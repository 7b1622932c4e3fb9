/*
 * Holds the state for a product listing. Most of it is kept in observable flows: the paged product
 * stream, crop categories, a project id, a selected position and a screen status. The grid's
 * paging items are kept in one plain field.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.state

import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems

import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem
import com.fenriria.geokrishi.partner.features.samuhik_bazar.dto.PagingProductList
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class SamuhikBazarState : ScreenState(), ViewState<SamuhikBazarState> {
    /**
     * This is a plain field, not a flow, so assigning it notifies no collector. It stays null
     * until it is set.
     */
    var lazyProductItems: LazyPagingItems<PagingProductList.Product>? = null
    /**
     * Holds a stream of PagingData rather than the items themselves. It is null until a stream is
     * assigned.
     */
    val productList = MutableStateFlow<Flow<PagingData<PagingProductList.Product>>?>(null)
    var cropCategoryItems = MutableStateFlow<List<CropCategoryItem>?>(null)
    val projectId = MutableStateFlow(0)
    /**
     * Starts at -1, which is below any valid list index.
     */
    val selectedIndex = MutableStateFlow(-1)
    val screenState: MutableStateFlow<ScreenState> = MutableStateFlow((ScreenState.EMPTY))
}
