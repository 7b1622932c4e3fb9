/*
 * Runs the farmer-list screen by reacting to events, updating the shared state flows and
 * re-publishing them through setState. The farmer list is paged: getFarmerListPagingList builds a
 * new Pager from whichever filters are passed, and delivers its flow inside ScreenState.SUCCESS
 * instead of a plain list. Crops and farmer detail come from collecting repository flows and
 * branching on response status. TOKEN_EXPIRED becomes ScreenState.NAVIGATE, and every other
 * non-success status is logged and handed to responseToState. A search only runs after
 * SearchQueryChanged has stored a query, and it is then matched against the selected search type.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.vm

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.farmers_list.event.FarmerListEvent
import com.fenriria.geokrishi.partner.features.farmers_list.state.FarmerListState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FarmerListVM(
    val context: MainApplication,
    val geoKrishiRepository: CommonRepository
) : BaseVM<FarmerListEvent, FarmerListState>() {
    override fun initState(): FarmerListState {
        return FarmerListState()
    }

    /**
     * Each event launches its own coroutine, so slow events such as detail loads can overlap, and
     * whichever write lands last wins in state.
     */
    override fun onHandleEvent(event: FarmerListEvent) {
        viewModelScope.launch {
            when (event) {
                FarmerListEvent.GetFarmerList -> {
                    // LOADING is shown first, then replaced when getFarmerListPagingList publishes
                    // SUCCESS with an unfiltered pager, since all its filter arguments default to
                    // null.
                    state.screenState.value= ScreenState.LOADING()
                    setState(state)
                    state.defaultSelected.value=true
                    state.selectedCropIndex.value=-2
                    setState(state)
                    getFarmerListPagingList()

                }
                FarmerListEvent.GetCropsList -> getCropListList()
                is FarmerListEvent.GetFarmerDetail -> {
                    // The tapped farmer is shown at once; getFarmerDetail later overwrites
                    // selectedFarmer with the repository's SUCCESS data.
                    state.isFarmerSelected.value = true
                    state.selectedFarmer.value = event.farmer
                    Logger.log("message here farmer clicked")
                    setState(state)
                    getFarmerDetail(event.farmer.id)
                }
                is FarmerListEvent.SetFarmerDetail -> getFarmerDetail(event.id)
                is FarmerListEvent.EventOnScreenStateChanged -> {
                    state.screenState.value = event.screenState
                    setState(state)
                }
                is FarmerListEvent.EventSetFarmerData -> {
                    state.farmerList.value = event.data
                    setState(state)
                }
                is FarmerListEvent.GetFarmerListByCrop -> {
                    // Only the crop filter is set, so any earlier name or phone search is dropped
                    // by the new pager.
                    getFarmerListPagingList(crop = event.crop.name)
                    state.defaultSelected.value=false
                    state.selectedCropIndex.value=event.index
                    setState(state)
                }
                is FarmerListEvent.SearchQueryChanged -> {
                    state.searchQuery.value = event.query
                    setState(state)
                }
                FarmerListEvent.GetFarmerListBySearch -> {
                    // A null or empty query leaves the current list and selection flags untouched.
                    if (state.searchQuery.value.isNullOrEmpty()) return@launch
                    // The search type is compared with localized string resources. If it matches
                    // none of the three, no pager is built, but defaultSelected and
                    // selectedCropIndex are still reset below.
                    if (state.selectedSearchType.value == context.getString(R.string.byFirstName)) {
                        getFarmerListPagingList(first_name = state.searchQuery.value)
                    }
                    if (state.selectedSearchType.value == context.getString(R.string.byLastName)) {
                        getFarmerListPagingList(last_name = state.searchQuery.value)
                    }
                    if (state.selectedSearchType.value == context.getString(R.string.byMobile)) {
                        getFarmerListPagingList(contactNo = state.searchQuery.value)
                    }
                    state.defaultSelected.value=false
                    state.selectedCropIndex.value=-2
                    setState(state)
                }
            }
        }
    }

    private suspend fun getFarmerDetail(id: Int) {
        // Every emission until the flow completes is handled in turn, so a non-success emission
        // followed by a success one still ends with the farmer data stored.
        geoKrishiRepository.getFarmerDetail(id).collect { response ->
            when (response.status) {
                FLWResponse.Status.SUCCESS -> {
                    state.selectedFarmer.value = response.data
                    setState(state)
                }
                FLWResponse.Status.TOKEN_EXPIRED -> {
                    // For this status, response.error is required to be non-null; a null error
                    // throws here.
                    screenState().value = ScreenState.NAVIGATE(response.error!!)
                    setState(state)
                }
                else -> {
                    Logger.log("on success base vm : " + GsonUtils.toGsString(response))
                    responseToState(response)
                }
            }
        }

    }

    override fun screenState(): MutableStateFlow<ScreenState> {
        return state.screenState
    }

    override fun <T> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    private suspend fun getFarmerListPagingList(
        first_name: String? = null,
        contactNo: String?= null,
        last_name: String?= null,
        crop: String?= null,
    ){
        // Pages load 10 items at a time, and the next load starts when fewer than 20 unseen items
        // remain, which is about two pages ahead. cachedIn keeps loaded pages shared across
        // collectors until viewModelScope ends. The factory lambda captures the filters and runs
        // again on each invalidation.
        val farmerPagingFlow = Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 20, enablePlaceholders = false),
            pagingSourceFactory = { geoKrishiRepository.getAllFarmersNew(first_name,contactNo,last_name,crop) }
        ).flow.cachedIn(viewModelScope)
        state.screenState.value = ScreenState.SUCCESS(farmerPagingFlow)
        setState(state)
    }

    /**
     * Uses the same status handling as getFarmerDetail, but stores the result in crops.
     */
    suspend fun getCropListList(){
        geoKrishiRepository.getCropListList().collect { response ->
            when (response.status) {
                FLWResponse.Status.SUCCESS -> {
                    state.crops.value = response.data
                    setState(state)
                }
                FLWResponse.Status.TOKEN_EXPIRED -> {
                    screenState().value = ScreenState.NAVIGATE(response.error!!)
                    setState(state)
                }
                else -> {
                    Logger.log("on success base vm : " + GsonUtils.toGsString(response))
                    responseToState(response)
                }
            }
        }
    }

}
