package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.login.model.LoginRequestDto
import com.fenriria.geokrishi.partner.features.login.model.LoginResponse
import com.fenriria.geokrishi.partner.frameworks.DefaultResponse
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.retrofit_two.NetworkModule
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper2
import com.fenriria.geokrishi.partner.service.GeoKrishiService
import com.fenriria.geokrishi.partner.service.WeatherService
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.NetworkUtils

import java.net.UnknownHostException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommonRepository(
    application: Application,
    geoKrishiService: GeoKrishiService,
    weatherService: WeatherService
) {

    /**
     * The cast throws ClassCastException when the given Application is not a MainApplication, so
     * the repository can only be built inside this app's process.
     */
    private val application: Application = application as MainApplication

    private val context: Context = this.application.applicationContext

    val geoKrishiService : GeoKrishiService = geoKrishiService

    private val weatherService : WeatherService = weatherService

    companion object {
        var instance: CommonRepository? = null
        /**
         * Returns the cached instance when one exists; the argument is then ignored. Without
         * locking, two threads calling at once can each build and store a repository.
         */
        fun getInstance(application: Application): CommonRepository =
            instance ?: CommonRepository(application,
                NetworkModule.getInstance().provideGeoKrishiService(application),
                NetworkModule.getInstance().provideWeatherService(application)).apply {
                instance = this
            }
    }

    suspend fun doLoginRequestNew(loginRequestDto : LoginRequestDto): Flow<FLWResponse<DefaultResponse<LoginResponse>>> {
        return flow{
            try{
                Logger.log("inside common repo")
                // Offline is reported as a normal emitted value and ends the flow, so the network
                // call is never built.
                if(!NetworkUtils.hasInternetConnection(context)){
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }
                RetroHelper2<DefaultResponse<LoginResponse>>().enqueue(context, geoKrishiService.loginRequest(loginRequestDto = loginRequestDto))
                    .collect{
                        emit(it)
                    }
            }catch (ue : UnknownHostException){
                Logger.log(ue.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            }catch (e : Exception){
                Logger.log("on exception"+ e.message)
                emit(FLWResponse.onException(e.message))
            }
        }
    }

}
