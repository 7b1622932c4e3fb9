package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerResponse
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
    private var application: Application, private var geoKrishiService: GeoKrishiService,
    private var weatherService: WeatherService
) {

    /**
     * Requests use the Application as context, so the repository holds no reference to a
     * shorter-lived context.
     */
    private var context: Context = application

    companion object {
        private var instance: CommonRepository? = null
        fun getInstance(): CommonRepository? {
            return instance
        }

        /**
         * Passing null clears the instance, so the next getInstance(application) builds a new one.
         */
        fun setInstance(repository: CommonRepository?) {
            instance = repository
        }

        /**
         * The instance is created only on the first call; later calls return it and ignore the
         * given application.
         */
        fun getInstance(application: Application): CommonRepository {
            if (getInstance() == null) {
                CommonRepository(
                    application,
                    NetworkModule.getInstance().provideGeoKrishiService(application),
                    NetworkModule.getInstance().provideWeatherService(application)
                ).apply { setInstance(this) }
            }
            // Safe to assert non-null here because the branch above has just stored an instance if
            // none existed.
            return getInstance()!!
        }
    }

    /**
     * The flow is cold, so the connectivity check and the request run again each time it is
     * collected.
     */
    suspend fun farmersResponse(): Flow<FLWResponse<FarmerResponse>> = flow {
        try {
            Logger.log("inside common repo")
            // When offline, no request is made and a single noInternetAvailable is the only value
            // emitted.
            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
            } else {
                val flow = RetroHelper2().let {
                    it.enqueue(context, geoKrishiService.farmersResponse())
                }
                flow.collect {
                    when (it) {
                        is FLWResponse.noInternetAvailable -> {
                            emit(FLWResponse.noInternetAvailable())
                        }

                        is FLWResponse.onLoading -> {
                            // Loading is only logged and never emitted, so collectors get no
                            // loading state from this flow.
                            Logger.log("on loading")
                        }

                        is FLWResponse.onSuccess -> {
                            Logger.log("in common repo, on success")
                            // A null body falls through to the onException emit, so callers get an
                            // exception state rather than success or failure.
                            it.data()?.let { farmerResponse ->
                                if (farmerResponse.success == true) emit(
                                    FLWResponse.onSuccess(
                                        "farmers success",
                                        farmerResponse
                                    )
                                )
                                else emit(FLWResponse.onFailure(farmerResponse.message))
                                // This return ends only the handling of the current element, not
                                // the collection; without it the onException emit below would also
                                // run after a non-null body.
                                return@collect
                            }

                            emit(
                                FLWResponse.onException("problem while observing farmers")
                            )
                        }

                        is FLWResponse.error -> {
                            emit(FLWResponse.error(it.errorMessage()))
                        }

                        is FLWResponse.onException -> {
                            // An onException from the helper reaches callers as error, so
                            // downstream code sees the same type as for error.
                            emit(FLWResponse.error(it.errorMessage()))
                        }

                        is FLWResponse.onFailure -> {
                            emit(FLWResponse.onFailure(it.errorMessage()))
                        }
                    }
                }
            }
        } catch (e: UnknownHostException) {
            Logger.log(e.message.toString())
            emit(
                FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE)
            )
        } catch (e: Exception) {
            Logger.log("on exception" + e.message)
            emit(
                FLWResponse.onException(
                    e.message
                )
            )
        }
    }

    suspend fun farmsResponseNew(): Flow<FLWResponse<FarmResponse>> = flow {
        try {
            Logger.log("inside common repo")
            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
            } else {
                val flow = RetroHelper2().let {
                    it.enqueue(context, geoKrishiService.farmResponse())
                }
                flow.collect {
                    when (it) {
                        is FLWResponse.noInternetAvailable -> {
                            emit(FLWResponse.noInternetAvailable())
                        }

                        is FLWResponse.onLoading -> {
                            Logger.log("on loading")
                        }

                        is FLWResponse.onSuccess -> {
                            Logger.log("in common repo, on success")
                            // Same mapping as farmersResponse: success true emits onSuccess,
                            // otherwise onFailure with the body's message.
                            it.data()?.let { farmsResponse ->
                                if (farmsResponse.success == true) emit(
                                    FLWResponse.onSuccess(
                                        "farms data",
                                        farmsResponse
                                    )
                                )
                                else emit(FLWResponse.onFailure(farmsResponse.message))
                                // Ends handling of this element only, so the onException emit
                                // below is skipped for a non-null body.
                                return@collect
                            }

                            emit(
                                FLWResponse.onException("problem while observing farms API response")
                            )
                        }

                        is FLWResponse.error -> {
                            emit(FLWResponse.error(it.errorMessage()))
                        }

                        is FLWResponse.onException -> {
                            // An onException from the helper is passed on as error here as well.
                            emit(FLWResponse.error(it.errorMessage()))
                        }

                        is FLWResponse.onFailure -> {
                            emit(FLWResponse.onFailure(it.errorMessage()))
                        }
                    }
                }
            }
        } catch (e: UnknownHostException) {
            Logger.log(e.message.toString())
            emit(
                FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE)
            )
        } catch (e: Exception) {
            Logger.log("on exception" + e.message)
            emit(
                FLWResponse.onException(
                    e.message
                )
            )
        }
    }

}
