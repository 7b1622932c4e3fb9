/*
 * Turns profile screen events into updates of one shared ProfileState. Each event either fetches
 * the palika profile from the repository or copies its payload into a state flow. After each
 * update the same state object is passed back to setState. Fetch results become screen states:
 * success carries the response data, an expired token becomes a navigate state, and any other
 * status is logged and handed to responseToState.
 */
package com.fenriria.geokrishi.partner.features.palika.profile.vm

import androidx.lifecycle.viewModelScope
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.palika.profile.event.ProfileEvent
import com.fenriria.geokrishi.partner.features.palika.profile.state.ProfileState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ProfileVm(
    val application: MainApplication,
    val geoKrishiRepository: CommonRepository
) : BaseVM<ProfileEvent, ProfileState>() {
    override fun <T : Any?> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    override fun initState(): ProfileState {
        return ProfileState()
    }

    /**
     * Returns the flow that the current state owns. Writes made through this method land in
     * state.screenState, and the TOKEN_EXPIRED branch below relies on that.
     */
    override fun screenState(): MutableStateFlow<ScreenState> {
        return state.screenState
    }

    override fun onHandleEvent(event: ProfileEvent) {
        // Each event runs in its own coroutine tied to the view model's lifetime, so a long fetch
        // does not hold up later set events.
        viewModelScope.launch {
            when (event) {
                ProfileEvent.GetProfileList -> getProfileList()
                is ProfileEvent.EventSetProfileData -> {
                    state.profileItems.value = event.data
                    setState(state)
                }
                is ProfileEvent.EventOnScreenStateChanged -> {
                    state.screenState.value = event.screenState
                    setState(state)
                }

            }

        }
    }

    /**
     * Collects every response the repository flow emits until the flow completes, and updates the
     * state once for each emission.
     */
    private suspend fun getProfileList() {
        geoKrishiRepository.getPalikaProfileNew()
            .collect { response ->
                when (response.status) {
                    FLWResponse.Status.SUCCESS -> {
                        state.screenState.value = ScreenState.SUCCESS(
                            response.data
                        )
                        setState(state)
                    }
                    FLWResponse.Status.TOKEN_EXPIRED -> {
                        screenState().value = (ScreenState.NAVIGATE(response.error!!))
                        setState(state)
                    }
                    else -> {
                        Logger.log("on success base vm : "+GsonUtils.toGsString(response))
                        responseToState(response)
                    }
                }

            }
    }
}
