/*
 * Drives the video subcategory screen: each event starts a coroutine in viewModelScope, a
 * subcategory request collects the repository's response flow for an id and stores the non-null
 * items in the shared state, and a screen-state event writes the new value into that same state,
 * with both paths calling setState after the change.
 */
package com.fenriria.geokrishi.partner.features.videos.subCategory.vm

import androidx.lifecycle.viewModelScope
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.videos.subCategory.event.VideoSubCategoryEvent
import com.fenriria.geokrishi.partner.features.videos.subCategory.state.VideoSubCategoryState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.repository.CommonRepository
import kotlinx.coroutines.launch

class VideoSubCategoryVM(val application: MainApplication, val repository: CommonRepository):
    BaseVM<VideoSubCategoryEvent, VideoSubCategoryState>() {
    override fun initState() = VideoSubCategoryState()
    override fun screenState() = state.screenState

    override fun onHandleEvent(event: VideoSubCategoryEvent) {
       // Launching per event lets a screen-state event run while an earlier fetch is still
       // collecting.
       viewModelScope.launch {
           when(event){
               is VideoSubCategoryEvent.EventOnGetSubCategory -> {
                   getVideoSubCategoryList(event.id)
               }
               is VideoSubCategoryEvent.EventOnScreenStateChanged -> {
                   state.screenState.value = event.screenState
                   setState(state)
               }
               else -> {}
           }
       }
    }

    private suspend fun getVideoSubCategoryList(id: Int){
       // collect suspends until the flow completes, and every emitted response passes through this
       // check.
       return repository.getVideoSubCategory(id).collect {
            if (it.status == FLWResponse.Status.SUCCESS) {
                // A null data field stores null rather than an empty list.
                state.videoSubCategories.value = it.data?.filterNotNull()
                setState(state)
            } else {
                // Any status other than SUCCESS is handed to responseToState.
                responseToState(it)
            }
        }
    }

    override fun <T> onSuccess(it: T) {
        TODO("Not yet implemented")
    }

}
