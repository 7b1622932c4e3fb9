/*
 * Drives the palika plan screen. onHandleEvent applies each PalikaPlanEvent to fields of the
 * PalikaPlanState that initState creates, then hands that same object to setState. A list request
 * first marks the screen as loading, then builds a paged repository flow and publishes it as the
 * success state.
 */
package com.fenriria.geokrishi.partner.features.palika.plan.vm

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.palika.plan.event.PalikaPlanEvent
import com.fenriria.geokrishi.partner.features.palika.plan.state.PalikaPlanState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository

import kotlinx.coroutines.flow.MutableStateFlow

class PPlanVm(
    val application: MainApplication,
    val geoKrishiRepository: CommonRepository
) : BaseVM<PalikaPlanEvent, PalikaPlanState>() {

    override fun initState(): PalikaPlanState = PalikaPlanState()

    override fun <T> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    override fun onHandleEvent(event: PalikaPlanEvent) {
        when (event) {
            // LOADING is written first, then replaced by SUCCESS in the same synchronous call to
            // getPalikaPlanPagingList.
            PalikaPlanEvent.GetPalikaPlanList -> {
                state.screenState.value = ScreenState.LOADING()
                setState(state)
                getPalikaPlanPagingList()

            }
            is PalikaPlanEvent.EventSetPalikaPlanData -> {
                state.palikaPlanList.value = event.data
                setState(state)
            }
            is PalikaPlanEvent.EventOnScreenStateChanged -> {
                state.screenState.value = event.screenState
                setState(state)
            }
        }
    }

    /**
     * Each call builds a new Pager. It loads pages of 10 items, fetches more when within 20 items
     * of the end, and uses no placeholders. The factory lambda runs for every new PagingSource,
     * for example after an invalidation. cachedIn keeps loaded pages in viewModelScope, so a fresh
     * collector reuses them until the view model is cleared.
     */
    fun getPalikaPlanPagingList() {
        val flow = Pager(
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 20,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = {
                geoKrishiRepository.getAllPalikaPlan()
            }
        ).flow.cachedIn(viewModelScope)
        state.screenState.value = ScreenState.SUCCESS(flow)
        setState(state)
    }

    /**
     * Returns the same StateFlow instance held in state, so the writes in onHandleEvent show up
     * here.
     */
    override fun screenState(): MutableStateFlow<ScreenState> {
        return state.screenState
    }
}
