/*
 * Turns video list events into state updates. Events are run on viewModelScope, and getVideoList
 * collects the repository flow, storing successful data in the shared state and passing any other
 * status to responseToState. The screen status sits inside the same state object, so status
 * changes and list data reach observers through that one state.
 */
package com.fenriria.geokrishi.partner.features.videos.videoLinks.vm

import androidx.lifecycle.viewModelScope
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.videos.model.VideoListRequestDTO
import com.fenriria.geokrishi.partner.features.videos.videoLinks.event.VideoLinkEvent
import com.fenriria.geokrishi.partner.features.videos.videoLinks.state.VideoLinksState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VideoLinksVM(
    val application: MainApplication,
    val repository: CommonRepository,
) : BaseVM<VideoLinkEvent, VideoLinksState>() {
    override fun initState(): VideoLinksState {
        return VideoLinksState()
    }

    override fun screenState(): MutableStateFlow<ScreenState> {
        // Returns the state's own flow rather than a new one, so status changes made through
        // events are seen wherever BaseVM reads it.
        return state.screenState
    }

    override fun <T> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    override fun onHandleEvent(event: VideoLinkEvent) {
        // Each event runs in its own coroutine, so a load and a status change can interleave, and
        // work stops when the view model is cleared.
        viewModelScope.launch {
            when (event) {
                is VideoLinkEvent.LoadVideoList -> getVideoList(event.videoListDto)
                is VideoLinkEvent.EventOnScreenStateChanged -> {
                    state.screenState.value = event.screenState
                    setState(state)
                }
                else -> {
                }
            }
        }
    }

    suspend fun getVideoList(request: VideoListRequestDTO) {
        val call = repository.getVideoLinkList(request)
        call.collect {
            when (it.status) {
                FLWResponse.Status.SUCCESS -> {
                    state.videoLinks.value = it.data
                    // re-publish the same state object so observers are notified
                    setState(state)
                }
                else -> responseToState(it)
            }
        }

    }
}
