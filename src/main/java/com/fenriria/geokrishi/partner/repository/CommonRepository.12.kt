package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.features.login.model.HelpDeskNumberResponse
import com.fenriria.geokrishi.partner.features.videos.model.VideoLink
import com.fenriria.geokrishi.partner.features.videos.model.VideoListRequestDTO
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

/**
 * Wraps service calls in flows of FLWResponse, so callers get every outcome, including offline and
 * failure, as emitted values instead of exceptions.
 */
class CommonRepository(
    application: Application,
    geoKrishiService: GeoKrishiService,
    weatherService: WeatherService
) {
    private lateinit var geoKrishiService: GeoKrishiService
    private lateinit var context: Context

    companion object {
        var instance: CommonRepository? = null

        /**
         * The first call builds the shared instance. Later calls return that same instance and
         * ignore their application argument.
         */
        fun getInstance(application: Application): CommonRepository {

            if (instance == null) {
                instance = CommonRepository(
                    application = application,
                    geoKrishiService = NetworkModule.getInstance()
                        .provideGeoKrishiService(application),
                    weatherService = NetworkModule.getInstance()
                        .provideWeatherService(application)
                )
            }
            return instance!!
        }
    }

    suspend fun getVideoLinkList(videoListRequestDto: VideoListRequestDTO): Flow<FLWResponse<List<VideoLink>>> {
        // The flow is cold: the connectivity check and the request run again each time it is
        // collected.
        return flow {
            try {
                Logger.log("inside common repo")
                // When offline, the flow emits one noInternetAvailable value and completes without
                // sending a request.
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable<List<VideoLink>>())
                    return@flow
                }

                // A null categoryId throws NullPointerException here, which the generic catch
                // below turns into an onException value.
                val videoListFlow =
                    RetroHelper2().enqueue(
                        context,
                        geoKrishiService.getVideoLinkList(
                            subCategoryId = videoListRequestDto.subCategoryId,
                            categoryId = videoListRequestDto.categoryId!!
                        )
                    )

                // Forward every response of the request flow to this flow
                videoListFlow.collect { response ->
                    emit(response)
                }

            } catch (ex: UnknownHostException) {
                // This catch must stay before the Exception catch, which would otherwise absorb
                // it. Host lookup failures then show the fixed server error message instead of the
                // raw exception text.
                Logger.log(ex.message.toString())
                emit(FLWResponse.error(message = RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (ex: Exception) {
                // Any other failure, including one thrown while forwarding responses, ends the
                // flow with a single onException value carrying the message.
                Logger.log("on exception" + ex.message)
                emit(FLWResponse.onException<List<VideoLink>>(ex.message))
            }
        }
    }

    suspend fun getHelpDeskNumberList(): Flow<FLWResponse<HelpDeskNumberResponse>> {
        // This follows the same pattern as getVideoLinkList: an offline check, then forwarding the
        // request flow, with the same catch order.
        return flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable<HelpDeskNumberResponse>())
                    return@flow
                }

                val helpDeskFlow =
                    RetroHelper2().enqueue(
                        context,
                        geoKrishiService.getHelpDeskNumberList()
                    )

                // Forward every response of the request flow to this flow
                helpDeskFlow.collect { response ->
                    emit(response)
                }

            } catch (ex: UnknownHostException) {
                Logger.log(ex.message.toString())
                emit(FLWResponse.error(message = RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (ex: Exception) {
                Logger.log("on exception" + ex.message)
                emit(FLWResponse.onException<HelpDeskNumberResponse>(ex.message))
            }
        }
    }
}
