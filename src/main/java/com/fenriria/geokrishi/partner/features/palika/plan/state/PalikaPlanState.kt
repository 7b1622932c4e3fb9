/*
 * Holds the palika plan screen's state as MutableStateFlow fields, which PPlanVm writes in place
 * and then passes to setState.
 */
package com.fenriria.geokrishi.partner.features.palika.plan.state

import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems

import com.fenriria.geokrishi.partner.features.palika.plan.model.PalikaPlan
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class PalikaPlanState : ScreenState(), ViewState<PalikaPlanState> {

    val palikaPlanIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    val showPalikaPlanDialogueBox: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val selectedPlanItem: MutableStateFlow<PalikaPlan.Result?> = MutableStateFlow(null)
    val screenState: MutableStateFlow<ScreenState> = MutableStateFlow(ScreenState.EMPTY)
    /**
     * Starts null. PPlanVm sets it only on EventSetPalikaPlanData, while the pager flow built by
     * getPalikaPlanPagingList is carried inside screenState instead.
     */
    val palikaPlanList: MutableStateFlow<Flow<PagingData<PalikaPlan.Result>>?> = MutableStateFlow(null)
    /**
     * A plain var rather than a flow, so changes to it are not observed through a StateFlow.
     */
    var lazyPalikaPlanItems: LazyPagingItems<PalikaPlan.Result>? = null
}
