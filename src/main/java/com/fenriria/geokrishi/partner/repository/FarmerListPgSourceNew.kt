/*
 * Loads farmers one page at a time for Android Paging. It passes a page number and the optional
 * name, contact and crop filters to GeoKrishiService. load maps each response to a
 * LoadResult.Page, which pages forward by the server's nextPage and back by page minus one, and
 * maps any thrown failure to LoadResult.Error.
 */
package com.fenriria.geokrishi.partner.repository

import android.content.Context
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList
import com.fenriria.geokrishi.partner.service.GeoKrishiService
import com.fenriria.geokrishi.partner.utils.Logger
import java.io.IOException
import retrofit2.HttpException

class FarmerListPgSourceNew(
    private val geoKrishiService:GeoKrishiService,
    private val first_name:String?=null,
    private val contactNo:String?=null,
    private val last_name:String?=null,
    private val crop:String?=null,
    context: Context) : PagingSource<Int, FarmerList.Result>() {

    init {
        Logger.log("inside farmer pager service")
    }
    /**
     * Refresh always restarts from page 1, so a refreshed list reloads from the top.
     */
    override fun getRefreshKey(state: PagingState<Int, FarmerList.Result>): Int? {
        return 1;
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FarmerList.Result> {
        Logger.log("inside load")
        val position = params.key ?: 1
        return try {
            Logger.log("Category: $position")
            val response = geoKrishiService.farmersPagingResponse(position,first_name, last_name,contactNo,crop)
            // A 401 is thrown here so that the generic catch reports it as a load error.
            if(response.code()==401){
                throw Exception("exception")
            }
            val data = response.body()?.results
            Logger.log("page has item ${data?.size} and total page is ${response.body()?.count}")

            Logger.log(data.toString())
            // An empty page ends forward paging. If the body or its results is null, this !!
            // throws and the last catch turns it into LoadResult.Error.
            val nextKey = if (data!!.isEmpty()) {
                null
            } else {

                Logger.log("loadsize paging ${params.loadSize} key ${params.key}")

                response.body()?.nextPage
            }

            // Page 3 gets prevKey 2, while page 1 gets null, which stops backward loads.
            LoadResult.Page(

                data = data,
                prevKey = if(position==1) null else position-1,
                nextKey = nextKey
            )
        } catch (e: IOException) {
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
