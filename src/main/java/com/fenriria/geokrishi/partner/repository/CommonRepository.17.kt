package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerCrop
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.retrofit_two.NetworkModule
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper2
import com.fenriria.geokrishi.partner.service.GeoKrishiService
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.NetworkUtils
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Shared data access for farmers, crops, products, plans and notifications. The list screens get
 * paging sources, and the one-off calls get flows of FLWResponse.
 */
class CommonRepository(application: Application,
                       private var geoKrishiService: GeoKrishiService,
                       private val weatherService: WeatherService
) {

    private var context: Context
    private var application: Application

    init {
        this.application = application
        // The context is the Application itself, so it lives as long as the process and does not
        // hold on to any screen.
        context = application
    }


    suspend fun getFarmerDetail(id: Int): Flow<FLWResponse<List<FarmerCrop>>> = flow {
        try {
            Logger.log("inside common repo")
            // With no connection, one noInternetAvailable result is emitted and the service is
            // never called.
            if(!NetworkUtils.hasInternetConnection(context)){
                emit(FLWResponse.noInternetAvailable())
            }else{
                val retroHelper = RetroHelper2()
                var response =geoKrishiService.getCropListList()
                retroHelper.enqueue(context,response)
                    .collect {
                        emit(it)
                    }
            }

        }catch (e:UnknownHostException){
            // This handler sits ahead of the general Exception one so a failed host lookup shows
            // the fixed server error message instead of the raw exception text.
            Logger.log(e.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        }catch (e:Exception){
            Logger.log("on exception"+e.message)
            emit(FLWResponse.onException(e.message))
        }

    }


    suspend fun getCropListList(): Flow<FLWResponse<List<FarmerCrop>>> = flow{
        try {
            Logger.log("inside common repo")
            if(!NetworkUtils.hasInternetConnection(context)){
                emit(FLWResponse.noInternetAvailable())
            }else{
                val retroHelper = RetroHelper2()
                var response = geoKrishiService.getCropListList()
                retroHelper.enqueue(context,response)
                    .collect {
                        emit(it)
                    }
            }
        }catch (e:UnknownHostException){
            Logger.log(e.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        }catch (e:Exception){
            Logger.log("on exception"+e.message)
            emit(FLWResponse.onException(e.message))
        }
    }

    fun getProductPagingList(items__product_type: String? = null, project: Int): ProductListPgSource {
        // The application context goes to the paging source, so it never keeps a reference to the
        // calling screen.
        return ProductListPgSource(application.applicationContext, geoKrishiService, items__product_type, project)
    }

    fun getAllFarmersNew(first_name: String? = null, contactNo: String? = null, last_name: String? = null, crop: String? = null): FarmerListPgSourceNew {
        return FarmerListPgSourceNew(geoKrishiService, first_name, contactNo, last_name, crop, context)
    }

    fun getAllPalikaPlan(): PalikaPlanListPgSourceNew {
        return PalikaPlanListPgSourceNew(geoKrishiService)
    }

    fun getAllNotification(): NotificationListPgSourceNew {
        return NotificationListPgSourceNew(geoKrishiService)
    }

    companion object {
        var instance: CommonRepository? = null

        // Creates the shared repository on first use
        fun getInstance(application: Application): CommonRepository {
            // The first caller's Application builds the services, and every later call returns
            // that same object, ignoring its argument.
            if (instance == null) {
                instance = CommonRepository(application,
                    NetworkModule.getInstance().provideGeoKrishiService(application),
                    NetworkModule.getInstance().provideWeatherService(application))
            }
            // This is non-null here because it was assigned just above whenever it was null.
            return instance!!
        }
    }

}
