/*
 * Wraps each backend and weather endpoint in a cold Flow of FLWResponse values that screens
 * collect. Each request method follows the same path when collected: it checks connectivity
 * through NetworkUtils, emitting a no-internet response and stopping if offline; otherwise it
 * builds the service call, hands it to a fresh RetroHelper and forwards what that helper's flow
 * emits. Failures thrown inside the builder become emissions instead of escaping: an
 * UnknownHostException becomes an error carrying RetroHelper.SERVER_ERROR_MESSAGE, and any other
 * Exception becomes onException with its message. farmersResponse, farmsResponseNew,
 * sendOrganizationListRequest and getCropInfo reshape or filter the helper's responses before
 * passing them on. The last four methods hand out new paging sources built on the shared
 * GeoKrishiService, and getInstance keeps one repository in the companion object and reuses it.
 */
package com.fenriria.geokrishi.partner.repository

import android.app.Application
import android.content.Context
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseListResponse
import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseStepsResponse
import com.fenriria.geokrishi.partner.features.csaContent.model.CSAActivityInfo
import com.fenriria.geokrishi.partner.features.csaContent.model.CSACategory
import com.fenriria.geokrishi.partner.features.csaContent.model.CsaActivity
import com.fenriria.geokrishi.partner.features.csaContent.model.MarkAsReadCsaActivityRequest
import com.fenriria.geokrishi.partner.features.dashboard.model.MarketListItem
import com.fenriria.geokrishi.partner.features.dashboard.model.MarketPriceResponseItem
import com.fenriria.geokrishi.partner.features.farmerLocation.dto.FarmsDetail
import com.fenriria.geokrishi.partner.features.farmerLocation.model.FarmResponse
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerCrop
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerResponse
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem
import com.fenriria.geokrishi.partner.features.krishiGyan.model.LivestockCategoryResponse
import com.fenriria.geokrishi.partner.features.liveStockDetail.model.LiveStockDetailResponse
import com.fenriria.geokrishi.partner.features.login.model.HelpDeskNumberResponse
import com.fenriria.geokrishi.partner.features.login.model.LoginRequestDto
import com.fenriria.geokrishi.partner.features.login.model.LoginResponse
import com.fenriria.geokrishi.partner.features.menunew.model.MenuCategories
import com.fenriria.geokrishi.partner.features.menunew.model.OrgLinks
import com.fenriria.geokrishi.partner.features.menunew.model.Organization
import com.fenriria.geokrishi.partner.features.menunew.model.OrganizationCategory
import com.fenriria.geokrishi.partner.features.palika.profile.model.ProfileItem
import com.fenriria.geokrishi.partner.features.tools.model.Crop
import com.fenriria.geokrishi.partner.features.tools.model.CropInfoDetail
import com.fenriria.geokrishi.partner.features.tools.model.GovFCReq
import com.fenriria.geokrishi.partner.features.tools.model.GovFCRes
import com.fenriria.geokrishi.partner.features.videos.model.VideoLink
import com.fenriria.geokrishi.partner.features.videos.model.VideoListRequestDTO
import com.fenriria.geokrishi.partner.features.weather.model.HourlyWeatherResponse
import com.fenriria.geokrishi.partner.features.weather.model.WeatherResponse
import com.fenriria.geokrishi.partner.features.withHilt.video_collection.model.VideoCategoryItem
import com.fenriria.geokrishi.partner.features.withHilt.video_collection.sub_category.model.VideoSubCategoryItem
import com.fenriria.geokrishi.partner.frameworks.DefaultResponse
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.Status
import com.fenriria.geokrishi.partner.retrofit_two.NetworkModule
import com.fenriria.geokrishi.partner.retrofit_two.RetroHelper
import com.fenriria.geokrishi.partner.service.GeoKrishiService
import com.fenriria.geokrishi.partner.service.WeatherService
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.NetworkUtils
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * The constructor accepts both services, so the repository can be built with any GeoKrishiService
 * and WeatherService, while getInstance obtains them from NetworkModule. The context and both
 * services are fixed at construction and shared by every request method below.
 */
class CommonRepository(
    application: Application,
    geoKrishiService: GeoKrishiService,
    weatherService: WeatherService
) {

    /**
     * The cast throws ClassCastException during construction when the passed Application is not a
     * MainApplication, so this class can only be built with that application type.
     */
    private val application: Application = application as MainApplication

    /**
     * Read once here and reused for connectivity checks, string resources, RetroHelper.enqueue and
     * the paging sources; it is the application-level context, not one tied to a screen.
     */
    private val context: Context = this.application.applicationContext

    /**
     * Public, unlike weatherService, so code outside the class can reach the same service instance
     * this repository sends its requests through.
     */
    val geoKrishiService : GeoKrishiService = geoKrishiService

    /**
     * Used only by getWeatherListNew and getHourlyWeatherListNew; every other request goes through
     * geoKrishiService.
     */
    private val weatherService : WeatherService = weatherService

    companion object {
        /**
         * Public and mutable, so it can be read or replaced from outside getInstance as well.
         */
        var instance: CommonRepository? = null
        /**
         * Returns the cached repository if one exists; otherwise it builds one with services from
         * NetworkModule and caches it. Once cached, later calls ignore their application argument,
         * so the first caller's application fixes the context for the life of the instance.
         */
        fun getInstance(application: Application): CommonRepository =
            instance ?: CommonRepository(application,
                NetworkModule.getInstance().provideGeoKrishiService(application),
                NetworkModule.getInstance().provideWeatherService(application)).apply {
                // apply stores the new repository and then yields it, so the same object is both
                // cached and returned from this first call.
                instance = this
            }
    }

    /**
     * Forwards each FLWResponse that RetroHelper produces for the login call unchanged, with the
     * body typed as DefaultResponse wrapping a LoginResponse.
     */
    suspend fun doLoginRequestNew(loginRequestDto : LoginRequestDto): Flow<FLWResponse<DefaultResponse<LoginResponse>>> {
        // flow is cold: nothing in this block runs when doLoginRequestNew is called. It runs only
        // when the returned flow is collected, and again on every new collection, repeating the
        // connectivity check and the request each time.
        return flow{
            try{
                Logger.log("inside common repo")
                // Checked at collection time, so a flow obtained while offline still makes the
                // request if it is collected after connectivity returns.
                if(!NetworkUtils.hasInternetConnection(context)){
                    emit(FLWResponse.noInternetAvailable())
                    // Ends the builder after the single no-internet emission, so the collector
                    // sees exactly one value and no request is built.
                    return@flow
                }
                // The service call is created inside the try, so an exception thrown while
                // building it is also turned into an emission by the handlers below.
                RetroHelper<DefaultResponse<LoginResponse>>().enqueue(context, geoKrishiService.loginRequest(loginRequestDto = loginRequestDto))
                    .collect{
                        emit(it)
                    }
            }catch (ue : UnknownHostException){
                // This handler must come before the general Exception one. Kotlin tries catch
                // blocks in order, and UnknownHostException is itself an Exception, so the general
                // block would otherwise take it and collectors would get onException instead of
                // the server error message.
                Logger.log(ue.message.toString())
                // The collector gets RetroHelper's shared server error text, not the exception's
                // own message, which is only logged.
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            }catch (e : Exception){
                // Any other exception reaches the collector as onException carrying its message,
                // which may be null, instead of propagating out of collect.
                Logger.log("on exception"+ e.message)
                emit(FLWResponse.onException(e.message))
            }
        }
    }

    /**
     * Requests the weather list for the given coordinates. Language, count, app id and temperature
     * unit are read from string resources through the context, so they follow whichever resource
     * set is in effect.
     */
    suspend fun getWeatherListNew(lat: Double, lon: Double): Flow<FLWResponse<WeatherResponse>> {
        return flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }

                // Arguments are positional, so they must match getAllWeatherList's parameter
                // order: latitude, longitude, then the language, count, app id and unit strings.
                RetroHelper<WeatherResponse>().enqueue(
                    context,
                    weatherService.getAllWeatherList(
                        lat, lon,
                        context.resources.getString(R.string.weather_lang),
                        context.resources.getString(R.string.weather_default_count),
                        context.resources.getString(R.string.weather_app_id),
                        context.resources.getString(R.string.weather_temp_unit)
                    )
                )
                    .collect { emit(it) }
            } catch (e: UnknownHostException) {
                Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: Exception) {
                Logger.log("on exception" + e.message)
                emit(FLWResponse.onException(e.message))
            }
        }
    }

    /**
     * Same path as getWeatherListNew against the hourly call, but it passes no count resource,
     * only language, app id and unit.
     */
    suspend fun getHourlyWeatherListNew(
        lat: Double, lon: Double
    ): Flow<FLWResponse<HourlyWeatherResponse>> {
        return flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }

                RetroHelper<HourlyWeatherResponse>().enqueue(
                    context,
                    weatherService.getAllHourlyWeatherList(
                        lat, lon,
                        context.resources.getString(R.string.weather_lang),
                        context.resources.getString(R.string.weather_app_id),
                        context.resources.getString(R.string.weather_temp_unit)
                    )
                )
                    .collect { emit(it) }
            } catch (e: UnknownHostException) {
                Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: Exception) {
                Logger.log("on exception" + e.message)
                emit(FLWResponse.onException(e.message))
            }
        }
    }

    /**
     * The element type is given as the flow builder's type argument instead of a declared return
     * type; the category list and its items are both nullable.
     */
    suspend fun cropCategoryListRequestNew() =
        flow<FLWResponse<List<CropCategoryItem?>?>> {
            try {
                Logger.log("inside common repo")
                // An if/else replaces return@flow here; either way an offline collection gets one
                // no-internet value and no request.
                if (!NetworkUtils.hasInternetConnection(context)) emit(FLWResponse.noInternetAvailable())
                else {
                    // The helper is typed with non-null elements while this flow promises nullable
                    // ones. The cast in collect is unchecked and succeeds because generic types
                    // are erased at runtime; each response object is forwarded as is.
                    RetroHelper<List<CropCategoryItem>?>().enqueue(
                        context,
                        geoKrishiService.cropCategoryListRequest()
                    ).collect { emit(it as FLWResponse<List<CropCategoryItem?>?>) }
                }
            } catch (e: UnknownHostException) {
                Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: Exception) {
                Logger.log("on exception" + e.message)
                emit(FLWResponse.onException(e.message))
            }
        }

    /**
     * Fetches the livestock category response with a nullable payload type, so collectors must
     * handle a null LivestockCategoryResponse.
     */
    suspend fun liveStockCategoryListRequest() = flow<FLWResponse<LivestockCategoryResponse?>> {
        try {
            Logger.log("inside common repo")
            if (!NetworkUtils.hasInternetConnection(context)) emit(FLWResponse.noInternetAvailable())
            else {
                RetroHelper<LivestockCategoryResponse?>().enqueue(
                    context,
                    geoKrishiService.liveStockCategoryListRequest()
                ).collect { emit(it) }
            }
        } catch (e: UnknownHostException) {
            Logger.log(e.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (e: java.lang.Exception) {
            Logger.log("on exception" + e.message)
            emit(FLWResponse.onException(e.message))
        }
    }

    /**
     * Fetches the detail of one livestock item; liveStockId is passed to the service unchanged.
     */
    suspend fun liveStockDetailRequestByliveStockId(liveStockId: Int): Flow<FLWResponse<LiveStockDetailResponse>> {
        return flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                } else {
                    // Forward every response produced by the helper into this flow
                    RetroHelper<LiveStockDetailResponse>().enqueue(
                        context, call = geoKrishiService.liveStockDetailRequest(liveStockId)
                    ).collect { emit(it) }
                }
            } catch (ex: UnknownHostException) {
                Logger.log(ex.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: java.lang.Exception) {
                Logger.log("on exception" + e.message)
                emit(FLWResponse.onException(e.message))
            }
        }
    }

    /**
     * Fetches the crops under one crop category; categoryId goes straight into the service call.
     */
    suspend fun cropListRequestByCropCategoryId(categoryId: Int): Flow<FLWResponse<List<CropItem>>> {

        return flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                } else {
                    // call is passed by name here, but it is the same second argument the other
                    // methods pass positionally.
                    RetroHelper<List<CropItem>>().enqueue(
                        context, call = geoKrishiService.cropListRequestByCropCategoryId(categoryId)
                    ).collect { emit(it) }
                }
            } catch (ex: UnknownHostException) {
                Logger.log(ex.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: java.lang.Exception) {
                Logger.log("on exception" + e.message)
                emit(FLWResponse.onException(e.message))
            }
        }
    }

    /**
     * Expression-bodied: the flow builder itself is the return value. It fetches the phase list
     * for one crop with a nullable payload type.
     */
    suspend fun phaseListRequestByCropId(cropId: Int): Flow<FLWResponse<PhaseListResponse?>> = flow {
        try {
            Logger.log("inside common repo")
            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
                return@flow
            }
            RetroHelper<PhaseListResponse?>().enqueue(context, geoKrishiService.phaseListRequestByCropId(cropId))
                .collect { emit(it) }
        } catch (ex: UnknownHostException) {
            Logger.log(ex.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (ex: Exception) {
            Logger.log("on exception" + ex.message)
            emit(FLWResponse.onException(ex.message))
        }
    }

    /**
     * Both ids go to the service in the order cropInfo, then phase. Swapping them would still
     * compile because both are Int, so this order must be kept.
     */
    suspend fun phaseStepsRequestByCropInfoAndPhase(
        cropInfo: Int,
        phase: Int
    ): Flow<FLWResponse<PhaseStepsResponse?>> = flow {
        try {
            Logger.log("inside common repo")
            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
                return@flow
            }
            RetroHelper<PhaseStepsResponse?>().enqueue(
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

    /**
     * Loads the CSA category list; the request takes no parameters.
     */
    suspend fun sendRequestToGetCsaCategory(): Flow<FLWResponse<List<CSACategory>>> = flow {
        try {
            Logger.log("inside common repo")

            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
                return@flow
            }

            val result: Flow<FLWResponse<List<CSACategory>>> = RetroHelper<List<CSACategory>>().enqueue(
                context, geoKrishiService.sendRequestToGetCsaCategory()
            )

            // Forward every response from the request flow to this flow
            result.collect { emit(it) }

        } catch (e: UnknownHostException) {
            Logger.log(e.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (e: Exception) {
            Logger.log("on exception" + e.message)
            emit(FLWResponse.onException(e.message))
        }
    }

    /**
     * id is nullable and is handed to the service as is, including null.
     */
    suspend fun sendRequestToGetCsaActivityDetail(id: Int?): Flow<FLWResponse<List<CSAActivityInfo>>> = flow {
        try {
            Logger.log("inside common repo")

            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
                return@flow
            }

            val result: Flow<FLWResponse<List<CSAActivityInfo>>> = RetroHelper<List<CSAActivityInfo>>().enqueue(
                context, geoKrishiService.sendRequestToGetCsaActivityDetail(id)
            )

            // Forward every response from the request flow to this flow
            result.collect { emit(it) }

        } catch (e: UnknownHostException) {
            Logger.log(e.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (e: Exception) {
            Logger.log("on exception" + e.message)
            emit(FLWResponse.onException(e.message))
        }
    }

    /**
     * The id parameter carries a MarkAsReadCsaActivityRequest, which goes to the service
     * unchanged; the reply is typed as DefaultResponse wrapping a String.
     */
    suspend fun sendRequestToMarkAsReadActivityDetail(id: MarkAsReadCsaActivityRequest): Flow<FLWResponse<DefaultResponse<String>>> =
        flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }

                val retroHelper = RetroHelper<DefaultResponse<String>>()
                val call = geoKrishiService.sendRequestToMarkAsReadActivityDetail(id)
                retroHelper.enqueue(context, call).collect { emit(it) }
            } catch (e: UnknownHostException) {
                Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: Exception) {
                Logger.log("on exception" + e.message)
                emit(FLWResponse.onException(e.message))
            }
        }

    /**
     * Lists CSA activities for one category through sendCSAActivityListRequest and forwards each
     * response unchanged.
     */
    suspend fun sendRequestToGetCsaCategoryWiseActivityList(
        categoryId: Int
    ): Flow<FLWResponse<List<CsaActivity>>> = flow {
        try {
            Logger.log("inside common repo")
            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
                return@flow
            }

            val retroHelper = RetroHelper<List<CsaActivity>>()
            val call = geoKrishiService.sendCSAActivityListRequest(categoryId)
            retroHelper.enqueue(context, call).collect { emit(it) }
        } catch (e: UnknownHostException) {
            Logger.log(e.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (e: Exception) {
            Logger.log("on exception" + e.message)
            emit(FLWResponse.onException(e.message))
        }
    }

    /**
     * Unlike the plain relays, this method rewrites the helper's responses. Loading states are
     * dropped, success is checked again against the body's own success flag, and an onException
     * from the helper is reported as error.
     */
    suspend fun farmersResponse(): Flow<FLWResponse<FarmerResponse>> = flow {
        try {
            Logger.log("inside common repo")
            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
            } else {
                // let only returns the helper's flow; the relay starts when it is collected on the
                // next step.
                val flow = RetroHelper<FarmerResponse>().let {
                    it.enqueue(context, geoKrishiService.farmersResponse())
                }
                flow.collect {
                    when (it) {
                        is FLWResponse.noInternetAvailable -> {
                            // The helper's no-internet response is rebuilt for this flow's type
                            // rather than forwarded.
                            emit(FLWResponse.noInternetAvailable())
                        }

                        is FLWResponse.onLoading -> {
                            // Loading is only logged and never emitted, so collectors of this flow
                            // see no loading state from the request.
                            Logger.log("on loading")
                        }

                        is FLWResponse.onSuccess -> {
                            Logger.log("in common repo, on success")
                            // A non-null body is judged by its success field. True yields
                            // onSuccess with the message "farmers success"; false or null yields
                            // onFailure with the body's message. For example, a body with success
                            // = null fails the == true test and arrives as onFailure.
                            it.data()?.let { farmerResponse ->
                                if (farmerResponse.success == true) emit(
                                    FLWResponse.onSuccess(
                                        "farmers success",
                                        farmerResponse
                                    )
                                )
                                else emit(FLWResponse.onFailure(farmerResponse.message))
                                // Leaves the collect lambda for the current response only. The
                                // fallback below is therefore emitted only when data() is null,
                                // and the outer flow keeps collecting later responses.
                                return@collect
                            }

                            // Reached only when a success response carries no body.
                            emit(
                                FLWResponse.onException("problem while observing farmers")
                            )
                        }

                        is FLWResponse.error -> {
                            // The helper's error message is copied into a new error response of
                            // this flow's type.
                            emit(FLWResponse.error(it.errorMessage()))
                        }

                        is FLWResponse.onException -> {
                            // An onException from the helper is reported as error, so collectors
                            // of this flow see such a failure only as an error with the same
                            // message.
                            emit(FLWResponse.error(it.errorMessage()))
                        }

                        is FLWResponse.onFailure -> {
                            // A failure keeps its kind and message.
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

    /**
     * Mirrors farmersResponse for the farms call, with "farms data" as the success message and its
     * own fallback text when the body is null.
     */
    suspend fun farmsResponseNew(): Flow<FLWResponse<FarmResponse>> = flow {
        try {
            Logger.log("inside common repo")
            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
            } else {
                val flow = RetroHelper<FarmResponse>().let {
                    it.enqueue(context, geoKrishiService.farmResponse())
                }
                flow.collect {
                    when (it) {
                        is FLWResponse.noInternetAvailable -> {
                            emit(FLWResponse.noInternetAvailable())
                        }

                        is FLWResponse.onLoading -> {
                            // As in farmersResponse, loading never reaches this flow's collectors.
                            Logger.log("on loading")
                        }

                        is FLWResponse.onSuccess -> {
                            Logger.log("in common repo, on success")
                            // success must be exactly true. For example, a FarmResponse with
                            // success = false becomes onFailure carrying its message.
                            it.data()?.let { farmsResponse ->
                                if (farmsResponse.success == true) emit(
                                    FLWResponse.onSuccess(
                                        "farms data",
                                        farmsResponse
                                    )
                                )
                                else emit(FLWResponse.onFailure(farmsResponse.message))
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
                            // Reported as error, as in farmersResponse.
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

    // Emits a no-internet response when offline, otherwise relays the results of the request.
    suspend fun farmsDetailResponseNew(id: Int): Flow<FLWResponse<FarmsDetail>> =

        flow {
            try {
                Logger.log("inside common repo")

                if (NetworkUtils.hasInternetConnection(context)){
                    // The service call is built only after connectivity is confirmed, so an
                    // offline collection never creates it.
                    val response =  geoKrishiService.farmsDetailResponse(id)
                    RetroHelper<FarmsDetail>().enqueue(context, response).collect {
                        emit(it)
                    }
                }else emit(FLWResponse.noInternetAvailable())

            } catch (e : UnknownHostException) {
                Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            }catch (e : Exception){
                Logger.log("on exception"+ e.message )
                emit(FLWResponse.onException(e.message))
            }

        }

    /**
     * Loads the full market list with no parameters, using the same connected-first layout as
     * farmsDetailResponseNew.
     */
    suspend fun getMarketListNew(): Flow<FLWResponse<List<MarketListItem>>>  =

        flow {
            try {
                Logger.log("inside common repo")

                if (NetworkUtils.hasInternetConnection(context)){
                    val response =  geoKrishiService.getMarketList()
                    RetroHelper<List<MarketListItem>>().enqueue(context, response).collect {
                        emit(it)
                    }
                }else emit(FLWResponse.noInternetAvailable())

            } catch (e : UnknownHostException) {
                Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            }catch (e : Exception){
                Logger.log("on exception"+ e.message )
                emit(FLWResponse.onException(e.message))
            }

        }

    /**
     * Fetches prices for one market; marketId and version go to the service unchanged and in that
     * order.
     */
    suspend fun getMarketPriceListNew(
        marketId: Int,
        version: String
    ) : Flow<FLWResponse<List<MarketPriceResponseItem>>>{
        return flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }

                val retroHelper = RetroHelper<List<MarketPriceResponseItem>>()
                val responseList =
                    geoKrishiService.getMarketPriceList(
                        marketId,
                        version
                    )

                retroHelper.enqueue(context, responseList).collect {
                    // Each response is logged through its toString before it is forwarded, so
                    // every state the helper emits appears in the log.
                    Logger.log("$it")
                    emit(it)
                }
            } catch (e: UnknownHostException) {
                Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            }
            catch (e: Exception) {
                Logger.log("on exception"+e.message)
                emit(FLWResponse.onException(e.message))
            }
        }
    }

    /**
     * Fetches the palika profile list with no parameters. Like getMarketPriceListNew, it logs each
     * response before forwarding it.
     */
    suspend fun getPalikaProfileNew(
    ): Flow<FLWResponse<List<ProfileItem>>> {
        return flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }
                val retroHelper = RetroHelper<List<ProfileItem>>()
                val responseList = geoKrishiService.palikaProfileResponse()

                retroHelper.enqueue(context, responseList).collect { it ->
                    Logger.log("$it")
                    emit(it)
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

    /**
     * Loads video categories. List elements are nullable, so collectors must handle null entries.
     */
    suspend fun getVideoCategory(): Flow<FLWResponse<List<VideoCategoryItem?>>> {
        return flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }
                RetroHelper<List<VideoCategoryItem?>>().enqueue(
                    context,
                    geoKrishiService.getVideoCategory()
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


    /**
     * Loads the subcategories under the given category id, again with nullable elements.
     */
    suspend fun getVideoSubCategory(category: Int): Flow<FLWResponse<List<VideoSubCategoryItem?>>> {
        return flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }
                RetroHelper<List<VideoSubCategoryItem?>>().enqueue(
                    context,
                    geoKrishiService.getVideoSubCategory(category)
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

    /**
     * Builds the request from the DTO: subCategoryId is passed as is, while categoryId must be
     * present.
     */
    suspend fun getVideoLinkList(videoListRequestDto: VideoListRequestDTO): Flow<FLWResponse<List<VideoLink>>> {
        return flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable<List<VideoLink>>())
                    return@flow
                }

                // categoryId!! throws NullPointerException when the DTO has no category id.
                // Because this happens inside the try, the collector receives onException with
                // that exception's message and no request is made.
                val videoListFlow =
                    RetroHelper<List<VideoLink>>().enqueue(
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
                Logger.log(ex.message.toString())
                emit(FLWResponse.error(message = RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (ex: Exception) {
                Logger.log("on exception" + ex.message)
                emit(FLWResponse.onException<List<VideoLink>>(ex.message))
            }
        }
    }

    /**
     * Fetches the help desk number response with no parameters; the explicit type arguments on the
     * emitted responses match the flow's declared type.
     */
    suspend fun getHelpDeskNumberList(): Flow<FLWResponse<HelpDeskNumberResponse>> {
        return flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable<HelpDeskNumberResponse>())
                    return@flow
                }

                val helpDeskFlow =
                    RetroHelper<HelpDeskNumberResponse>().enqueue(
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

    /**
     * The nullable type filter is handed to the service as is; the layout checks for a connection
     * first, as in getMarketListNew.
     */
    suspend fun getKrishiBazarCategoriesListRequest(type: String?): Flow<FLWResponse<List<MenuCategories>>> = flow {
        try {
            Logger.log("inside common repo")
            if (NetworkUtils.hasInternetConnection(context)) {
                RetroHelper<List<MenuCategories>>().enqueue(context,geoKrishiService.getKrishiBazarCategoriesListRequest(type)).collect() {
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

    /**
     * Loads organization categories; a null categoryId is forwarded unchanged.
     */
    suspend fun getOrganizationCategoryListRequest(categoryId:Int?): Flow<FLWResponse<List<OrganizationCategory>>> = flow {
        try {
            Logger.log("inside common repo")
            if (NetworkUtils.hasInternetConnection(context)) {
                RetroHelper<List<OrganizationCategory>>().enqueue(context,geoKrishiService.getOrganizationCategoryListRequest(categoryId)).collect() {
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

    // send  link  list request
    suspend fun getOrgLinkListRequest(category:String): Flow<FLWResponse<List<OrgLinks>>> {
        // Relays the org links for a category through an explicit FlowCollector object instead of
        // a lambda; the effect is the same as collect { emit(it) }.
        return flow {


            try {
                Logger.log("inside common repo" ,)

                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                } else {
                    RetroHelper<List<OrgLinks>>()
                        .enqueue(
                            context,
                            geoKrishiService.getOrgLinkListRequest(category)
                        )
                        .collect(object : FlowCollector<FLWResponse<List<OrgLinks>>> {
                            override suspend fun emit(value: FLWResponse<List<OrgLinks>>) {
                                // this@flow is required here. Inside the object, a bare emit would
                                // resolve to this override and call itself forever instead of
                                // sending the value to the outer flow.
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


    // send  company  list request
    suspend fun sendOrgCompanyListRequest(category: String,districtID:String): Flow<FLWResponse<List<Organization>>> {
        // Uses the same explicit-collector relay as getOrgLinkListRequest, sending category and
        // districtID to the service in that order.
        return flow {


            try {
                Logger.log("inside common repo" ,)

                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                } else {
                    RetroHelper<List<Organization>>()
                        .enqueue(
                            context,
                            geoKrishiService.sendOrgCompanyListRequest(category,districtID)
                        )
                        .collect(object : FlowCollector<FLWResponse<List<Organization>>> {
                            override suspend fun emit(value: FLWResponse<List<Organization>>) {
                                // Qualified for the same reason as in getOrgLinkListRequest.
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

    /**
     * Unlike the plain relays, this method forwards only responses whose status is SUCCESS or
     * ERROR; any other status from the helper is dropped.
     */
    suspend fun sendOrganizationListRequest(categoryId: Int, districtID: String): Flow<FLWResponse<List<Organization>>> =
        flow {
            try {
                Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }
                val retroHelper:RetroHelper<List<Organization>> = RetroHelper<List<Organization>>()
                retroHelper.enqueue(context, geoKrishiService.sendOrganizationListRequest(categoryId, districtID)).collect { data ->
                    when (data) {
                        is FLWResponse -> {
                            // The when matches every element because each one is already an
                            // FLWResponse, so the two status checks decide everything. They are
                            // separate ifs, but a response holds a single status, so each response
                            // is emitted at most once.
                            if (data.status == Status.SUCCESS) {
                                emit(data)
                            }
                            if (data.status == Status.ERROR) {
                                emit(data)
                            }
                        }
                    }
                }
            } catch (e: UnknownHostException) {
                // Logger is written with its full package name here, but it is the same Logger
                // imported at the top.
                com.fenriria.geokrishi.partner.utils.Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: Exception) {
                com.fenriria.geokrishi.partner.utils.Logger.log("on exception" + e.message)
                emit(FLWResponse.onException(e.message))
            }
        }

    /**
     * Loads the Crop list with the same SUCCESS and ERROR filter as sendOrganizationListRequest.
     */
    suspend fun getCropInfo(): Flow<FLWResponse<List<Crop>>> =
        flow {
            try {
                com.fenriria.geokrishi.partner.utils.Logger.log("inside common repo")
                if (!NetworkUtils.hasInternetConnection(context)) {
                    emit(FLWResponse.noInternetAvailable())
                    return@flow
                }
                val retroHelper:RetroHelper<List<Crop>> = RetroHelper<List<Crop>>()
                retroHelper.enqueue(context, geoKrishiService.getCropInfo()).collect { data ->
                    when (data) {
                        is FLWResponse -> {
                            if (data.status == Status.SUCCESS) {
                                emit(data)
                            }
                            if (data.status == Status.ERROR) {
                                emit(data)
                            }
                        }
                    }
                }
            } catch (e: UnknownHostException) {
                com.fenriria.geokrishi.partner.utils.Logger.log(e.message.toString())
                emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
            } catch (e: Exception) {
                com.fenriria.geokrishi.partner.utils.Logger.log("on exception" + e.message)
                emit(FLWResponse.onException(e.message))
            }
        }

    //getcropinfo
    suspend fun getCropInfoDetail(id:Int): Flow<FLWResponse<CropInfoDetail>> = flow {
        // Fetches one crop info detail by id, passed by name to the service, and forwards every
        // response unchanged.
        try {
            Logger.log("inside common repo")
            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
                return@flow
            }
            val retroHelper = RetroHelper<CropInfoDetail>()
            val getCropInfoDetail = geoKrishiService.getCropInfoDetail(id = id)
            retroHelper.enqueue(context, getCropInfoDetail)
                .collect {
                    emit(it)
                }

        } catch (e: UnknownHostException) {
            Logger.log(e.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (e: Exception) {
            Logger.log("on exception" + e.message)
            emit(FLWResponse.onException(e.message))
        }
    }

    /**
     * Sends the GovFCReq body through getGovJTAFertilizerElements and relays the GovFCRes
     * responses unchanged.
     */
    suspend fun getGovJTAFertilizerElementsNew(govFCReq: GovFCReq): Flow<FLWResponse<GovFCRes>> = flow {
        try {
            Logger.log("inside common repo")
            if (!NetworkUtils.hasInternetConnection(context)) {
                emit(FLWResponse.noInternetAvailable())
                return@flow
            }
            val retroHelper = RetroHelper<GovFCRes>()
            val getGovJTAFertilizerElements = geoKrishiService.getGovJTAFertilizerElements(govFCReq)
            retroHelper.enqueue(context, getGovJTAFertilizerElements)
                .collect {
                    emit(it)
                }

        } catch (e: UnknownHostException) {
            Logger.log(e.message.toString())
            emit(FLWResponse.error(RetroHelper.SERVER_ERROR_MESSAGE))
        } catch (e: Exception) {
            Logger.log("on exception" + e.message)
            emit(FLWResponse.onException(e.message))
        }
    }

    /**
     * Fetches one farmer's detail as a FarmerList.Result and forwards every response unchanged.
     */
    suspend fun getFarmerDetail(id: Int): Flow<FLWResponse<FarmerList.Result>> = flow {
        try {
            Logger.log("inside common repo")
            if(!NetworkUtils.hasInternetConnection(context)){
                emit(FLWResponse.noInternetAvailable())
            }else{
                val retroHelper = RetroHelper<FarmerList.Result>()
                var response =geoKrishiService.getFarmerDetail(id)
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


    /**
     * Loads the farmer crop list with no parameters.
     */
    suspend fun getCropListList(): Flow<FLWResponse<List<FarmerCrop>>> = flow{
        try {
            Logger.log("inside common repo")
            if(!NetworkUtils.hasInternetConnection(context)){
                emit(FLWResponse.noInternetAvailable())
            }else{
                val retroHelper = RetroHelper<List<FarmerCrop>>()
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

    /**
     * A plain function: each call returns a new ProductListPgSource. It passes the application
     * context, the shared service, the optional product type (null when omitted) and the project
     * id.
     */
    fun getProductPagingList(items__product_type: String? = null, project: Int): ProductListPgSource {
        return ProductListPgSource(application.applicationContext, geoKrishiService, items__product_type, project)
    }

    /**
     * Returns a new FarmerListPgSourceNew on each call. Every name, contact and crop filter
     * defaults to null when omitted, and the context goes last, after the four filters.
     */
    fun getAllFarmersNew(first_name: String? = null, contactNo: String? = null, last_name: String? = null, crop: String? = null): FarmerListPgSourceNew {
        return FarmerListPgSourceNew(geoKrishiService, first_name, contactNo, last_name, crop, context)
    }

    /**
     * Each call creates a new paging source that shares this repository's GeoKrishiService and
     * takes no filters.
     */
    fun getAllPalikaPlan(): PalikaPlanListPgSourceNew {
        return PalikaPlanListPgSourceNew(geoKrishiService)
    }

    /**
     * Works like getAllPalikaPlan for notifications: a new source on each call, built only from
     * the shared service.
     */
    fun getAllNotification(): NotificationListPgSourceNew {
        return NotificationListPgSourceNew(geoKrishiService)
    }
}
