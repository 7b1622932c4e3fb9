/*
 * Loads palika plans one page at a time for Android Paging from
 * GeoKrishiService.getPlaikaPlanning, with no filters. It follows the notification source's
 * scheme: the key defaults to page 1, nextKey comes from the server's nextPage, prevKey is the
 * page before, and thrown exceptions become LoadResult.Error.
 */
package com.fenriria.geokrishi.partner.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenriria.geokrishi.partner.features.palika.plan.model.PalikaPlan
import com.fenriria.geokrishi.partner.service.GeoKrishiService
import com.fenriria.geokrishi.partner.utils.Logger
import java.io.IOException
import retrofit2.HttpException

class PalikaPlanListPgSourceNew(private val geoKrishiService: GeoKrishiService) : PagingSource<Int, PalikaPlan.Result>() {

    /**
     * Every refresh starts again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, PalikaPlan.Result>): Int? {
        return 1
    }

    init {
        Logger.log("inside notification pager service")
    }
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PalikaPlan.Result> {
        Logger.log("inside load")
        val position = params.key ?: 1
        return try {
            Logger.log("Category: $position")
            val response = geoKrishiService.getPlaikaPlanning(position)
            val data = response.results
            Logger.log("page has item ${data?.size} and total page is ${response.count}")
            Logger.log(data.toString())
            // nextKey is null when the page is empty, so paging stops there. An empty first page
            // also has a null prevKey, which leaves a single empty page.
            val nextKey=if (data!!.isEmpty()) {
                null
            } else {
                Logger.log("loadsize paging ${params.loadSize} key ${params.key}")
                response.nextPage
            }

            LoadResult.Page(
                data = data,
                prevKey = if(position==1) null else position-1,
                nextKey = nextKey
            )
        } catch (e: IOException) {
            // Each catch logs the message and wraps the exception as LoadResult.Error, so Paging
            // reports a load error instead of crashing.
            Logger.log("${e.localizedMessage}")
            LoadResult.Error(e)
        } catch (e: HttpException) {
            Logger.log("${e.localizedMessage}")
            LoadResult.Error(e)
        } catch (e: Exception) {
            Logger.log("${e.localizedMessage}")
            LoadResult.Error(e)
        }
    }
}
