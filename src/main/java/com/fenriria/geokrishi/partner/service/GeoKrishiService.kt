/*
 * Declares the Retrofit endpoints the app calls, as suspend functions that Retrofit turns into
 * HTTP requests against relative paths such as login/ and crops/{cropId}/phases/. Each @Path
 * argument fills its brace placeholder, each @Query argument becomes a query parameter that
 * Retrofit leaves out when null, and each @Body object is serialized by the configured converter.
 * Most methods return Response<T>, so callers check the status and body themselves; the two paged
 * methods that return a bare body behave differently, as noted at each.
 */
package com.fenriria.geokrishi.partner.service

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
import com.fenriria.geokrishi.partner.features.notification.model.NotificationResponse
import com.fenriria.geokrishi.partner.features.palika.plan.model.PalikaPlan
import com.fenriria.geokrishi.partner.features.palika.profile.model.ProfileItem
import com.fenriria.geokrishi.partner.features.samuhik_bazar.dto.PagingProductList
import com.fenriria.geokrishi.partner.features.tools.model.Crop
import com.fenriria.geokrishi.partner.features.tools.model.CropInfoDetail
import com.fenriria.geokrishi.partner.features.tools.model.GovFCReq
import com.fenriria.geokrishi.partner.features.tools.model.GovFCRes
import com.fenriria.geokrishi.partner.features.videos.model.VideoLink
import com.fenriria.geokrishi.partner.features.withHilt.video_collection.model.VideoCategoryItem
import com.fenriria.geokrishi.partner.features.withHilt.video_collection.sub_category.model.VideoSubCategoryItem
import com.fenriria.geokrishi.partner.frameworks.DefaultResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's API, relative to NetworkModule.API_BASE_URL.
 */
interface GeoKrishiService {

    /**
     * The LoginRequestDto is sent as the request body, and the reply is wrapped in
     * DefaultResponse, so the LoginResponse sits inside that wrapper rather than at the top of the
     * body.
     */
    @POST("login/")
    suspend fun loginRequest(@Body loginRequestDto: LoginRequestDto): Response<DefaultResponse<LoginResponse>>

    @GET("help-desk/")
    suspend fun getHelpDeskNumberList(): Response<HelpDeskNumberResponse>

    /**
     * The list type itself is nullable, so a successful response can still yield a null list, on
     * top of the null body an error gives.
     */
    @GET("crop-categories/")
    suspend fun cropCategoryListRequest(): Response<List<CropCategoryItem>?>

    @GET("crop-categories/{categoryId}/crops/")
    suspend fun cropListRequestByCropCategoryId(@Path("categoryId") categoryId: Int): Response<List<CropItem>>

    @GET("crops/{cropId}/phases/")
    suspend fun phaseListRequestByCropId(@Path("cropId") cropId: Int): Response<PhaseListResponse?>

    /**
     * Both ints fill the path in order: cropInfo=3, phase=2 requests crops/3/phases/2/steps/.
     */
    @GET("crops/{cropInfo}/phases/{phase}/steps/")
    suspend fun phaseStepsRequestByCropInfoAndPhase(
        @Path("cropInfo") cropInfo: Int,
        @Path("phase") phase: Int
    ): Response<PhaseStepsResponse?>

    @GET("livestock-categories/")
    suspend fun liveStockCategoryListRequest(): Response<LivestockCategoryResponse?>

    @GET("livestock/{liveStockId}/")
    suspend fun liveStockDetailRequest(@Path("liveStockId") liveStockId: Int): Response<LiveStockDetailResponse>

    @GET("csa/categories/")
    suspend fun sendRequestToGetCsaCategory(): Response<List<CSACategory>>

    @GET("csa/categories/{categoryId}/activities/")
    suspend fun sendCSAActivityListRequest(@Path("categoryId") categoryId: Int): Response<List<CsaActivity>>

    /**
     * A null id is dropped from the query string, so the request goes to csa/activities/ with no
     * filter, while 7 sends csa/activities/?id=7; the reply is a list even when one id is given.
     */
    @GET("csa/activities/")
    suspend fun sendRequestToGetCsaActivityDetail(@Query("id") id: Int?): Response<List<CSAActivityInfo>>

    @POST("csa/activities/mark-as-read/")
    suspend fun sendRequestToMarkAsReadActivityDetail(@Body body: MarkAsReadCsaActivityRequest): Response<DefaultResponse<String>>

    @GET("farmers/summary/")
    suspend fun farmersResponse(): Response<FarmerResponse>

    /**
     * page is always sent while each null filter is left out of the URL, so page=2 with only
     * crop="rice" set requests farmers/?page=2&crop=rice; FarmerList holds the same nested Result
     * type that getFarmerDetail returns for one farmer.
     */
    @GET("farmers/")
    suspend fun farmersPagingResponse(
        @Query("page") page: Int,
        @Query("first_name") first_name: String?,
        @Query("last_name") last_name: String?,
        @Query("contactNo") contactNo: String?,
        @Query("crop") crop: String?
    ): Response<FarmerList>

    @GET("farmers/crops/")
    suspend fun getCropListList(): Response<List<FarmerCrop>>

    @GET("farmers/{id}/")
    suspend fun getFarmerDetail(@Path("id") id: Int): Response<FarmerList.Result>

    @GET("farms/")
    suspend fun farmResponse(): Response<FarmResponse>

    @GET("farms/{id}/")
    suspend fun farmsDetailResponse(@Path("id") id: Int): Response<FarmsDetail>

    @GET("markets/")
    suspend fun getMarketList(): Response<List<MarketListItem>>

    @GET("markets/{marketId}/prices/")
    suspend fun getMarketPriceList(
        @Path("marketId") marketId: Int,
        @Query("version") version: String
    ): Response<List<MarketPriceResponseItem>>

    @GET("palika/profile/")
    suspend fun palikaProfileResponse(): Response<List<ProfileItem>>

    /**
     * Returns PalikaPlan directly instead of Response, so Retrofit throws HttpException on a
     * non-2xx status and the caller gets no status code to inspect.
     */
    @GET("palika/plans/")
    suspend fun getPlaikaPlanning(@Query("page") page: Int): PalikaPlan

    /**
     * Same bare-body return as getPlaikaPlanning: a failed page surfaces as a thrown HttpException
     * and an unparseable body as a thrown converter error.
     */
    @GET("notifications/")
    suspend fun getAllNotifications(@Query("page") page: Int): NotificationResponse

    /**
     * project is required but a null items__product_type is omitted, so page=1, project=4 with no
     * type requests products/?page=1&project=4.
     */
    @GET("products/")
    suspend fun getProductPaginatedList(
        @Query("page") page: Int,
        @Query("items__product_type") items__product_type: String?,
        @Query("project") project: Int
    ): Response<PagingProductList>

    /**
     * Elements are declared nullable, so callers should expect null entries inside the list as
     * well as a null body.
     */
    @GET("videos/categories/")
    suspend fun getVideoCategory(): Response<List<VideoCategoryItem?>>

    @GET("videos/categories/{category}/sub-categories/")
    suspend fun getVideoSubCategory(@Path("category") category: Int): Response<List<VideoSubCategoryItem?>>

    /**
     * category is always sent and sub_category only when non-null, so subCategoryId=null,
     * categoryId=2 requests videos/?category=2.
     */
    @GET("videos/")
    suspend fun getVideoLinkList(
        @Query("sub_category") subCategoryId: Int?,
        @Query("category") categoryId: Int
    ): Response<List<VideoLink>>

    @GET("menu/categories/")
    suspend fun getKrishiBazarCategoriesListRequest(@Query("type") type: String?): Response<List<MenuCategories>>

    /**
     * The Kotlin name categoryId is sent under the query key parent, and a null value omits it.
     */
    @GET("organization-categories/")
    suspend fun getOrganizationCategoryListRequest(@Query("parent") categoryId: Int?): Response<List<OrganizationCategory>>

    @GET("organization-links/")
    suspend fun getOrgLinkListRequest(@Query("category") category: String): Response<List<OrgLinks>>

    /**
     * Both organization lookups send the district as a String; this one filters by a category
     * String, while sendOrganizationListRequest sends an Int as category_id to
     * organizations/by-category/.
     */
    @GET("organizations/")
    suspend fun sendOrgCompanyListRequest(
        @Query("category") category: String,
        @Query("district") districtID: String
    ): Response<List<Organization>>

    @GET("organizations/by-category/")
    suspend fun sendOrganizationListRequest(
        @Query("category_id") categoryId: Int,
        @Query("district") districtID: String
    ): Response<List<Organization>>

    @GET("fertilizer/crops/")
    suspend fun getCropInfo(): Response<List<Crop>>

    @GET("fertilizer/crops/{id}/")
    suspend fun getCropInfoDetail(@Path("id") id: Int): Response<CropInfoDetail>

    /**
     * The GovFCReq inputs travel as a serialized POST body, and the computed figures come back as
     * GovFCRes.
     */
    @POST("fertilizer/calculate/")
    suspend fun getGovJTAFertilizerElements(@Body govFCReq: GovFCReq): Response<GovFCRes>
}
