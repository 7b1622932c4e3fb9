/*
 * Turns government office events into repository calls and writes the results into
 * GovernmentOfficeState. Each event is handled in a coroutine on viewModelScope. A fetch event
 * collects the repository flow, stores successful data in the category list flow and passes every
 * other status to responseToState from BaseVM. The screen state flow that BaseVM works with comes
 * from the same state object.
 */
package com.fenriria.geokrishi.partner.features.menunew.govOffice.vm

import androidx.lifecycle.viewModelScope
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.menunew.govOffice.event.GovernmentOfficeEvent
import com.fenriria.geokrishi.partner.features.menunew.govOffice.state.GovernmentOfficeState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GovernmentOfficeVM(
    val application: MainApplication,
    val repository: CommonRepository,
) : BaseVM<GovernmentOfficeEvent, GovernmentOfficeState>() {

    override fun initState(): GovernmentOfficeState {
        return GovernmentOfficeState()
    }

    override fun screenState(): MutableStateFlow<ScreenState> {
        return state.screenState
    }

    override fun <T> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    override fun onHandleEvent(event: GovernmentOfficeEvent) {
        // Launching in viewModelScope lets the suspending collect run without blocking the caller,
        // and it is cancelled when the view model is cleared.
        viewModelScope.launch {
            when (event) {
                GovernmentOfficeEvent.EventGetOrganizationList -> {
                    getOrganizationCategoryListRequestFilter(null)
                }

                is GovernmentOfficeEvent.EventOnScreenStateChanged -> {

                }
            }
        }
    }

    private suspend fun getOrganizationCategoryListRequestFilter(categoryId: Int?) {
        repository.getOrganizationCategoryListRequest(categoryId)
            .collect {
                when (it.status) {
                    FLWResponse.Status.SUCCESS -> {
                        // The list flow is updated before setState, so the republished state
                        // already holds the new data.
                        state.organizationCategoryList.value = it.data
                        setState(state)
                    }

                    else -> {
                        responseToState(it)
                    }
                }
            }
    }
}
