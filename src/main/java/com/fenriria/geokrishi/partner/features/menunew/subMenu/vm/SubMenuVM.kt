/*
 * Turns sub-menu events into state updates: a click fetches categories for a type from the
 * repository, and a title change sets the app bar title. Each event runs in its own viewModelScope
 * coroutine. Results are written into the SubMenuState flows, then setState is called with that
 * same instance; failed responses go to responseToState.
 */
package com.fenriria.geokrishi.partner.features.menunew.subMenu.vm

import androidx.lifecycle.viewModelScope

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.menunew.subMenu.event.SubMenuEvent
import com.fenriria.geokrishi.partner.features.menunew.subMenu.state.SubMenuState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SubMenuVM(
    val application: MainApplication,
    val repository: CommonRepository

) :
    BaseVM<SubMenuEvent, SubMenuState>() {
    override fun initState(): SubMenuState = SubMenuState()

    /**
     * Exposes the state's own screenState flow, so screen status and the state object share one
     * flow.
     */
    override fun screenState(): MutableStateFlow<ScreenState> = state.screenState

    override fun <T : Any?> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    override fun onHandleEvent(event: SubMenuEvent) {
        viewModelScope.launch {
            when (event) {
                is SubMenuEvent.OnSubMenuClick -> {
                    getCategoriesListRequest(event.type)
                }
                is SubMenuEvent.OnAppBarTitleChange -> {
                    state.appBarTitle.value = event.title
                    setState(state)
                }
                else -> {}
            }


        }
    }

    /**
     * Collects every emission until the repository flow completes; each success replaces the list,
     * and any other status goes to responseToState.
     */
    private suspend fun getCategoriesListRequest(type: String) {
        repository.getKrishiBazarCategoriesListRequest(type).collect {
            if (it.status == FLWResponse.Status.SUCCESS) {
                state.menuCategoryList.value = it.data
                setState(state)
            } else {
                responseToState(it)
            }
        }
    }
}
