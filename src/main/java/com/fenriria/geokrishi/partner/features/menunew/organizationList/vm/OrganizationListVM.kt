/*
 * Turns organization list events into repository requests and writes the results into the shared
 * state. A sub-menu click launches a coroutine in viewModelScope that collects the repository flow
 * for the click's category. Each SUCCESS emission replaces the link list and republishes the state
 * through setState. Every other status is passed to responseToState.
 */
package com.fenriria.geokrishi.partner.features.menunew.organizationList.vm

import androidx.lifecycle.viewModelScope
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.menunew.organizationList.event.OrganizationListEvent
import com.fenriria.geokrishi.partner.features.menunew.organizationList.state.OrganizationListState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class OrganizationListVM(val application: MainApplication, val repository: CommonRepository): BaseVM<OrganizationListEvent, OrganizationListState>() {
    override fun initState(): OrganizationListState {
        return OrganizationListState()
    }

    /**
     * Returns the state's own flow, so status changes that BaseVM makes reach the same object the
     * screen observes.
     */
    override fun screenState(): MutableStateFlow<ScreenState> {
        return state.screenState
    }

    override fun <T : Any?> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    override fun onHandleEvent(event: OrganizationListEvent) {
        viewModelScope.launch {
            when(event){
                is OrganizationListEvent.OnSubMenuClick ->{
                    // A click with a null category is dropped without a request.
                    event.category?.let {
                        getOrganizationLinkListRequest(it)
                    }
                }
                else -> {}
            }
        }
    }

    private suspend fun getOrganizationLinkListRequest(type:String){
        repository.getOrgLinkListRequest(type).collect{
            if (it.status == FLWResponse.Status.SUCCESS){
                state.organizationLinkList.value = it.data
                setState(state)
            }else{
                responseToState(it)
            }
        }
    }

}
