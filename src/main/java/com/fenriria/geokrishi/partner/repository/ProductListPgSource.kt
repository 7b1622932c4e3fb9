/*
 * Supplies product pages to the paging library by page number, filtered by an optional product
 * type and a project id. Each load asks the service for one page, starting from page 1 when no key
 * is given. The response's results become the page data, and the server's nextPage becomes the key
 * for the next load. Every failure, including a 401 response, becomes an error result instead of a
 * thrown exception.
 */
package com.fenriria.geokrishi.partner.repository

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenriria.geokrishi.partner.features.samuhik_bazar.dto.PagingProductList
import com.fenriria.geokrishi.partner.service.GeoKrishiService
import com.fenriria.geokrishi.partner.utils.Logger
import java.io.IOException
import retrofit2.HttpException

class ProductListPgSource(
    private val context: Context,
    private val apiService: GeoKrishiService,
    private val items__product_type: String? = null,
    private val project: Int
) : PagingSource<Int, PagingProductList.Product>() {

    init {
        Logger.log("inside  pager service")
    }

    override fun getRefreshKey(state: PagingState<Int, PagingProductList.Product>): Int? {
        // Always 1, so a refresh reloads from the first page and ignores the scroll position in
        // state.
        return 1
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PagingProductList.Product> {
        Logger.log("inside load")
        val position = params.key ?: 1 // no key on the first load
        try {
            Logger.log("Category: $position")
            val response = apiService.getProductPaginatedList(position, items__product_type, project)
            // A 401 is thrown here so that the generic catch below turns it into LoadResult.Error.
            if (response.code() == 401)
            {
                Logger.log("401 exception ")
                throw java.lang.Exception("exception")
            }
            val list = response.body()
            val itemlist = list?.results
            val itemsize = itemlist?.size
            val totalpage = list?.totalPages
            Logger.log("page has item " + itemsize + " and total page is " + totalpage)
            Logger.log("$itemlist")
            // An empty result list gives a null next key, which ends appending. A null body makes
            // the !! throw, and the final catch returns that as an error.
            val nextPage: Int? =
                if (itemlist!!.isEmpty()) null
                else {
                    Logger.log("loadsize paging ${params.loadSize} key ${params.key}")
                    list?.nextPage
                }
            // For example, position 3 gives a previous key of 2, and page 1 gives null, so paging
            // backwards stops at the first page.
            val prevPage = if (position == 1) null else position - 1
            return LoadResult.Page(data = itemlist, prevKey = prevPage, nextKey = nextPage)
        } catch (exception: IOException) {
            Logger.log("${exception.localizedMessage}")
            Logger.log("IOException 401 exception ")
            return LoadResult.Error(exception)
        } catch (exception: HttpException) {
            Logger.log("${exception.localizedMessage}")
            Logger.log("HttpException 401 exception ")
            return LoadResult.Error(exception)
        } catch (exception: Exception) {
            Logger.log("${exception.localizedMessage}")
            Logger.log("Exception 401 exception ")
            return LoadResult.Error(exception)

        }
    }
}
