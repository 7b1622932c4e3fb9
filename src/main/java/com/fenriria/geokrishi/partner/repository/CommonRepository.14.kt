package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.features.menunew.model.OrgLinks
import com.fenriria.geokrishi.partner.features.menunew.model.Organization
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.retrofit_two.NetworkModule
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper2
import com.fenriria.geokrishi.partner.service.GeoKrishiService
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.NetworkUtils
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class CommonRepository {

    private lateinit var geoKrishiService: GeoKrishiService
    private lateinit var context: Context



    // send  link  list request
    suspend fun getOrgLinkListRequest(category:String): Flow<FLWResponse<List<OrgLinks>>> {
        // The flow is cold: the connectivity check and the request run only when it is collected,
        // and again on each new collection.
        return flow {


            try {
                Logger.log("inside common repo" ,)

                // When offline, the flow emits one noInternetAvailable response and never calls
                // the service.
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                } else {
                    RetroHelper2()
                        .enqueue(
                            context,
                            geoKrishiService.getOrgLinkListRequest(category)
                        )
                        .collect(object : FlowCollector<FLWResponse<List<OrgLinks>>> {
                            // Every value from RetroHelper2's flow is passed on into this flow, in
                            // the same order.
                            override suspend fun emit(value: FLWResponse<List<OrgLinks>>) {
                                this@flow.emit(value)
                            }
                        })
                }
            } catch (e: UnknownHostException) {
                Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: Exception) {
                // If e.message is null, this logs "on exceptionnull".
                Logger.log("on exception" + e.message,)
                // The message may be null, and it is passed on unchanged.
                emit(FLWResponse.onException(e.message))

            }
        }
    }


    // send  company  list request
    suspend fun sendOrgCompanyListRequest(category: String,districtID:String): Flow<FLWResponse<List<Organization>>> {
        return flow {


            // This try/catch works the same way as in getOrgLinkListRequest.
            try {
                Logger.log("inside common repo" ,)

                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                } else {
                    RetroHelper2()
                        .enqueue(
                            context,
                            geoKrishiService.sendOrgCompanyListRequest(category,districtID)
                        )
                        .collect(object : FlowCollector<FLWResponse<List<Organization>>> {
                            override suspend fun emit(value: FLWResponse<List<Organization>>) {
                                this@flow.emit(value)
                            }
                        })
                }
            } catch (e: UnknownHostException) {
                Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: Exception) {
                Logger.log("on exception" + e.message,)
                emit(FLWResponse.onException(e.message))

            }
        }
    }


    companion object {
        /**
         * Returns null until an instance has been set.
         */
        fun getInstance(): CommonRepository? {
            return instance
        }

        fun setInstance(commonRepository: CommonRepository?) {
            this.instance = commonRepository
         }

        /**
         * Only the first call builds and stores the repository. Later calls return the stored one
         * and ignore their application argument.
         */
        fun getInstance(application: Application): CommonRepository {
            if (getInstance() == null) {

                setInstance(
                    CommonRepository(
                        application,
                        NetworkModule.getInstance().provideGeoKrishiService(application),
                        NetworkModule.getInstance().provideWeatherService(application)
                    )
                )

            }

            // The assertion holds because the branch above sets an instance when none exists.
            return getInstance()!!
        }


    }



}
