/*
 * Drives the Samuhik Bazar screen: each event is handled in its own coroutine on viewModelScope,
 * which changes the shared SamuhikBazarState and then pushes it with setState. Loading the session
 * fixes the project id, and every product request reuses it. The product list is a paging flow
 * that is rebuilt on each request, with an optional category filter. The category list comes from
 * the repository and is fed back through onHandleEvent.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.vm

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.samuhik_bazar.event.SamuhikBazarEvent
import com.fenriria.geokrishi.partner.features.samuhik_bazar.state.SamuhikBazarState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.sharedpreferences.SessionManager
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SamuhikBazarVM(val application: MainApplication, val geoKrishiRepository: CommonRepository) :
    BaseVM<SamuhikBazarEvent, SamuhikBazarState>() {
    override fun onHandleEvent(event: SamuhikBazarEvent) {
        viewModelScope.launch {
            when (event) {
                // Does nothing when no session is stored; a stored session whose user or
                // project_id is null throws at the !! instead.
                SamuhikBazarEvent.LoadSessionData -> {
                    val session = SessionManager.getInstance(application).findOne()
                    session?.let {
                        state.projectId.value = session.user?.project_id!!

                        setState(state)
                        // The project id must already be in state here, because the unfiltered
                        // first page is requested for that project.
                        getProductPagingListRequest(
                            project = state.projectId.value
                        )
                        cropCategoryListRequestNew()
                    }
                }

                is SamuhikBazarEvent.OnCropItemChangedGetProductList -> {
                    // index marks the highlighted category, while id becomes the product-type
                    // filter; for example, id 5 requests products of type "5" for the current
                    // project.
                    state.selectedIndex.value = event.index
                    setState(state)
                    getProductPagingListRequest(
                        itemsProductType = event.id.toString(),
                        project = state.projectId.value
                    )
                }

                is SamuhikBazarEvent.OnCropItemSet -> {
                    state.cropCategoryItems.value = event.data
                    setState(state)
                }

                is SamuhikBazarEvent.GetProductList -> {
                    // -1 means no category is highlighted, and the list reloads without a
                    // product-type filter.
                    state.selectedIndex.value = -1
                    setState(state)
                    getProductPagingListRequest(
                        project = state.projectId.value
                    )
                }

                is SamuhikBazarEvent.EventOnScreenStateChanged -> {
                    state.screenState.value = event.screenState
                    setState(state)
                }
            }
        }
    }

    override fun screenState(): MutableStateFlow<ScreenState> {
        return state.screenState
    }


    override fun initState(): SamuhikBazarState {
        return SamuhikBazarState()
    }


    /**
     * Builds a fresh Pager on each call and replaces the previous flow in state. With pageSize 10
     * and prefetchDistance 20, the next page loads while up to 20 unseen items remain; cachedIn
     * lets new collectors reuse loaded pages.
     */
    fun getProductPagingListRequest(itemsProductType: String? = null, project: Int) {
        viewModelScope.launch() {
            val pagingFlow =
                Pager(
                    config = PagingConfig(pageSize = 10, prefetchDistance = 20, enablePlaceholders = false),
                    pagingSourceFactory = {
                        geoKrishiRepository.getProductPagingList(itemsProductType, project)
                    }
                ).flow.cachedIn(viewModelScope)

            state.productList.value = pagingFlow
            setState(state)
        }
    }


    fun cropCategoryListRequestNew() {
        viewModelScope.launch {
            geoKrishiRepository.cropCategoryListRequestNew().collect() {
                when (it.status) {
                    FLWResponse.Status.SUCCESS -> {
                        // Null entries are dropped, and the list is stored through the
                        // OnCropItemSet branch rather than being set here directly.
                        onHandleEvent(SamuhikBazarEvent.OnCropItemSet(it.data!!.filterNotNull()))


                    }

                    FLWResponse.Status.TOKEN_EXPIRED -> {
                        // An expired token switches the screen state to NAVIGATE, carrying the
                        // response's error.
                        screenState().value = ScreenState.NAVIGATE(it.error!!)
                        setState(state)
                    }

                    else -> {
                        // Any other status is logged as JSON and passed on to responseToState.
                        Logger.log("on success base vm : ${GsonUtils.toGsString(it)}")
                        responseToState(it)
                    }
                }
            }
            // Runs only after the repository flow completes.
            setState(state)
        }
    }

    override fun <T> onSuccess(data: T) {
    }


}
