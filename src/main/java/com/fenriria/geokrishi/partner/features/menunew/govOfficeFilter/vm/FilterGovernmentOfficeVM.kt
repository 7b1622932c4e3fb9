/*
 * View model for the filter screen that turns events into repository calls. onHandleEvent launches
 * a coroutine in viewModelScope for each event. An EventGetOrganizationList collects the
 * repository flow: a successful category list is stored in the shared state and published with
 * setState, and any other status goes to responseToState. Other events are ignored here.
 */
package com.fenriria.geokrishi.partner.features.menunew.govOfficeFilter.vm

import androidx.lifecycle.viewModelScope

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.menunew.govOfficeFilter.event.FilterGovernmentOfficeEvent
import com.fenriria.geokrishi.partner.features.menunew.govOfficeFilter.state.FilterGovernmentOfficeState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FilterGovernmentOfficeVM(val application: MainApplication, val repository: CommonRepository) :
    BaseVM<FilterGovernmentOfficeEvent, FilterGovernmentOfficeState>() {

    override fun initState(): FilterGovernmentOfficeState {
        return FilterGovernmentOfficeState()
    }

    /**
     * Gives BaseVM the screen-state flow held inside the state object.
     */
    override fun screenState(): MutableStateFlow<ScreenState> {
        return state.screenState
    }

    override fun onHandleEvent(event: FilterGovernmentOfficeEvent) {
        viewModelScope.launch {
            when(event){
                is FilterGovernmentOfficeEvent.EventGetOrganizationList -> {
                    getOrganizationCategoryListRequestFilter(event.id)
                }
                else -> {

                }
            }

        }
    }

    override fun <T : Any?> onSuccess(data: T) {
        TODO("Not yet implemented")
    }


    internal suspend fun getOrganizationCategoryListRequestFilter(categoryId: Int?){
        // Emissions are handled in order until the flow completes; a success stores its data and
        // then republishes the same state instance.
        repository.getOrganizationCategoryListRequest(categoryId).collect { categoryResponse ->

            if (categoryResponse.status == FLWResponse.Status.SUCCESS) {
                val response = categoryResponse.data
                state.organizationCategoryList.value = response
                setState(state)

            } else {
                responseToState(categoryResponse)
            }
        }
    }


}
