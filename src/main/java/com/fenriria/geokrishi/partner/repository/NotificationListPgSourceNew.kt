/*
 * Loads notifications one page at a time for Android Paging from
 * GeoKrishiService.getAllNotifications. load asks for the page given by the key, or page 1 if
 * there is none. It returns a LoadResult.Page whose nextKey is the server's nextPage and whose
 * prevKey is one less than the current page, and any exception thrown by the call becomes
 * LoadResult.Error.
 */
package com.fenriria.geokrishi.partner.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenriria.geokrishi.partner.features.notification.model.NotificationResponse
import com.fenriria.geokrishi.partner.service.GeoKrishiService
import com.fenriria.geokrishi.partner.utils.Logger
import java.io.IOException
import retrofit2.HttpException

class NotificationListPgSourceNew(private val geoKrishiService: GeoKrishiService) : PagingSource<Int, NotificationResponse.Result>() {
    /**
     * Refresh ignores the current scroll state and reloads from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, NotificationResponse.Result>): Int? {
        return 1
    }

    init {
        Logger.log("inside notification pager service")
    }
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NotificationResponse.Result> {
        Logger.log("inside load")
        val position = params.key ?: 1
        return try {
            // getting the current page from the api or we can say from retrofit
            Logger.log("Category: $position")
            val response = geoKrishiService.getAllNotifications(position)
            val data = response.results
            Logger.log("page has item ${data?.size} and total page is ${response.count}")
            Logger.log(data.toString())
            // An empty results list stops forward paging even if the server sends a nextPage. Null
            // results make !! throw, and the last catch handles it.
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
            // return the LoadResult.Page
        } catch (e: IOException) {
            // The failure is logged and returned as LoadResult.Error, which Paging reports as a
            // load error instead of crashing.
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
