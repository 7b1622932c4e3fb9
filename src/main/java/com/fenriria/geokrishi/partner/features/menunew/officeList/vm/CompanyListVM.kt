/*
 * Turns screen events into office-list requests and keeps the results in a shared state object. A
 * district event copies the logged-in user's district from the session into state. Each submenu
 * click sends its category with that district to the repository and collects the response flow. A
 * successful response replaces the organization list and republishes the state, and any other
 * status goes to responseToState.
 */
package com.fenriria.geokrishi.partner.features.menunew.officeList.vm

import androidx.lifecycle.viewModelScope

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.menunew.officeList.event.CompanyListEvent
import com.fenriria.geokrishi.partner.features.menunew.officeList.state.CompanyListState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.sharedpreferences.SessionManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CompanyListVM(
    val application: MainApplication,
    val repository: CommonRepository
) : BaseVM<CompanyListEvent, CompanyListState>() {
    override fun initState(): CompanyListState {
        return CompanyListState()
    }

    override fun screenState(): MutableStateFlow<ScreenState> = state.screenState

    override fun <T> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    override fun onHandleEvent(event: CompanyListEvent) {
        // Each event runs in its own coroutine, so a click does not wait for an earlier
        // SetDistrictId to finish.
        viewModelScope.launch {
            when (event) {
                is CompanyListEvent.OnSubMenuClick -> {
                    // The district is read from state and turned into a string when the click is
                    // handled, so SetDistrictId must already have stored it for the user's
                    // district to be sent.
                    event.category?.let { sendOrgCompanyListRequest(it, state.palikaDistrictId.value.toString()) }
                }
                is CompanyListEvent.OnSubMenuClickForGov -> {
                    // A null category sends nothing.
                    event.category?.let { sendOrganizationListRequest(it, state.palikaDistrictId.value.toString()) }
                }
                is CompanyListEvent.SetDistrictId -> {
                    initDistrictId()
                }
                else -> {}
            }
        }
    }

    private suspend fun sendOrganizationListRequest(categoryId: Int, districtID: String) {
        repository.sendOrganizationListRequest(categoryId, districtID).collect { response ->
            if (response.status == FLWResponse.Status.SUCCESS) {
                // Both request kinds write this one field, so the latest success from either
                // replaces the list.
                state.organizationList.value = response.data
                setState(state)
            } else {
                responseToState(response)
            }
        }
    }

    private suspend fun sendOrgCompanyListRequest(category: String, districtID: String) {
        repository.sendOrgCompanyListRequest(category,districtID).collect { response ->
            if (response.status == FLWResponse.Status.SUCCESS) {
                state.organizationList.value = response.data
                setState(state)
            } else {
                responseToState(response)
            }
        }
    }


    /**
     * Does nothing if no session is stored or the session has no user, leaving palikaDistrictId
     * unchanged.
     */
    private suspend fun initDistrictId() {
        SessionManager.getInstance(application).findOne()?.let {
            if (it.user != null) {
                state.palikaDistrictId.value = it.user!!.district_id
                setState(state)
            }
        }
    }

}
