package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.features.menunew.model.MenuCategories
import com.fenriria.geokrishi.partner.features.menunew.model.OrganizationCategory
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.retrofit_two.NetworkModule
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper2
import com.fenriria.geokrishi.partner.service.GeoKrishiService
import com.fenriria.geokrishi.partner.service.WeatherService
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.NetworkUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.net.UnknownHostException

class CommonRepository(application: Application, geoKrishiService: GeoKrishiService, weatherService: WeatherService) {

    private var geoKrishiService: GeoKrishiService = geoKrishiService
    private var weatherService: WeatherService = weatherService
    private var application: Application = application
    /**
     * The Application is kept as the context, so holding this long-lived singleton never pins an
     * Activity.
     */
    private var context: Context = application

    companion object {

        @Volatile
        var instance : CommonRepository? = null

        fun getInstance(application: Application): CommonRepository {
            if(instance == null){
                // Only the first caller's application is used; later calls return the cached
                // instance and ignore their argument.
                instance = CommonRepository(application,NetworkModule.getInstance().provideGeoKrishiService(application),NetworkModule.getInstance().provideWeatherService(application))
            }
            // The null check and assignment are not synchronized, so two threads calling this at
            // once can each build an instance; @Volatile only makes the written reference visible
            // to other threads.
            return instance!!
        }
    }

    suspend fun getKrishiBazarCategoriesListRequest(type: String?): Flow<FLWResponse<List<MenuCategories>>> = flow {
        try {
            Logger.log("inside common repo")
            if (NetworkUtils.hasInternetConnection(context)) {
                // Each response from the helper's flow is re-emitted unchanged, so collectors see
                // the same sequence of states the helper produces.
                RetroHelper2<List<MenuCategories>>().enqueue(context,geoKrishiService.getKrishiBazarCategoriesListRequest(type)).collect() {
                    emit(it)
                }
            } else {
                // With no connection the request is never built and one noInternetAvailable value
                // is the only emission.
                emit(FLWResponse.noInternetAvailable())
            }
        } catch (e: UnknownHostException) {
            Logger.log(e.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (e: Exception) {
            Logger.log("on exception"+e.message)
            emit(FLWResponse.onException(e.message))
        }
    }

    suspend fun getOrganizationCategoryListRequest(categoryId:Int?): Flow<FLWResponse<List<OrganizationCategory>>> = flow {
        try {
            Logger.log("inside common repo")
            if (NetworkUtils.hasInternetConnection(context)) {
                RetroHelper2<List<OrganizationCategory>>().enqueue(context,geoKrishiService.getOrganizationCategoryListRequest(categoryId)).collect() {
                    emit(it)
                }
            } else {
                emit(FLWResponse.noInternetAvailable())
            }
        } catch (e: UnknownHostException) {
            Logger.log(e.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (e: Exception) {
            Logger.log("on exception"+e.message)
            emit(FLWResponse.onException(e.message))
        }
    }


}
