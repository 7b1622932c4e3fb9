package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseListResponse
import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseStepsResponse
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
 * Builds flows that wrap crop phase API calls, checking connectivity and turning failures into
 * FLWResponse values instead of throwing.
 */
class CommonRepository {

    private var geoKrishiService: GeoKrishiService
    private var context: Context


    companion object {
        var instance: CommonRepository? = null

        // Lazily creates the shared repository on first use
        fun getInstance(application: Application): CommonRepository {
            if (instance == null) {
                instance = CommonRepository(
                    application,
                    NetworkModule.getInstance().provideGeoKrishiService(application),
                    NetworkModule.getInstance().provideWeatherService(application)
                )
            }
            // The check above assigns instance when it is null, so the assertion holds on this
            // path.
            return instance!!
        }
    }

    suspend fun phaseListRequestByCropId(cropId: Int): Flow<FLWResponse<PhaseListResponse?>> = flow {
        try {
            Logger.log("inside common repo")
            // With no connection, the flow emits a single noInternetAvailable value and completes
            // without calling the service.
            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
                return@flow
            }
            // Every response value from RetroHelper2 is re-emitted unchanged to this flow's
            // collector.
            RetroHelper2().enqueue(context, geoKrishiService.phaseListRequestByCropId(cropId))
                .collect { emit(it) }
        } catch (ex: UnknownHostException) {
            // This handler must stay above the general Exception handler; otherwise a DNS lookup
            // failure would be reported as a generic exception rather than a server error.
            Logger.log(ex.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (ex: Exception) {
            Logger.log("on exception" + ex.message)
            // The message may be null, and it is passed through as is.
            emit(FLWResponse.onException(ex.message))
        }
    }

    suspend fun phaseStepsRequestByCropInfoAndPhase(
        cropInfo: Int,
        phase: Int
    ): Flow<FLWResponse<PhaseStepsResponse?>> = flow {
        try {
            Logger.log("inside common repo")
            // The same connectivity short-circuit as the phase list request applies here.
            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
                return@flow
            }
            RetroHelper2().enqueue(
                context,
                geoKrishiService.phaseStepsRequestByCropInfoAndPhase(cropInfo, phase)
            ).collect { emit(it) }
        } catch (ex: UnknownHostException) {
            Logger.log(ex.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (ex: Exception) {
            Logger.log("on exception" + ex.message)
            emit(FLWResponse.onException(ex.message))
        }
    }

}
