/*
 * Drives the video list screen. Each incoming event is handled in a coroutine on the view model
 * scope, which either updates selection fields in VideoState or fetches categories and
 * sub-categories from the repository. Fetch results are collected from flows: successful data is
 * written into the state and pushed with setState, and any other status goes to responseToState.
 * Sub-categories can only be fetched after a category with an id has been selected.
 */
package com.fenriria.geokrishi.partner.features.videos.vm

import androidx.lifecycle.viewModelScope

import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.videos.event.VideoEvent
import com.fenriria.geokrishi.partner.features.videos.state.VideoState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class VideoVM(val application: MainApplication, val repository: CommonRepository) :
    BaseVM<VideoEvent, VideoState>() {

    override fun initState() = VideoState()

    override fun onHandleEvent(event: VideoEvent) {
        viewModelScope.launch {
        when (event) {
            is VideoEvent.EventOnCategoryClicked -> {
                // Tapping the index that is already selected does nothing, so the selected
                // category and item stay as they are.
                if (state.selectedIndex.value != event.index) {
                    state.selectedIndex.value = event.index
                    state.selectedVideoCategory.value = event.item.category.toString()
                    state.selectedCategoryItem.value = event.item
                    setState(state)
                }
            }
            is VideoEvent.EventOnSubCategoryClicked -> {
                state.selectedVideoSubCategories.value = event.item
                setState(state)
            }
            VideoEvent.OnFetchCategory -> {
                getVideoCategoryList()
            }
            VideoEvent.OnFetchSubCategory -> {
                // If no category is selected, or the selected one has no id, no request is made.
                state.selectedCategoryItem.value?.id?.let {
                    getVideoSubCategoryList(it)
                }
            }
            is VideoEvent.EventOnScreenStateChanged -> {
                state.screenState.value = event.screenState
                setState(state)
            }
            else -> {}
        }
        }
    }

    private suspend fun getVideoCategoryList() {
        repository.getVideoCategory().collect {
            if (it.status == FLWResponse.Status.SUCCESS) {
                state.categoryItems.value = it.data?.filterNotNull()
                // Whether sub-categories exist is decided from the first returned item only, and
                // both flags are set together from it.
                if (it.data?.firstOrNull()?.hasSubcategory == true) {
                    state.hasSubcategory.value = true
                    state.isShowSubCategorySection.value = true
                } else {
                    state.hasSubcategory.value = false
                    state.isShowSubCategorySection.value = false
                }
                // Picks the id with the lowest order. For orders 3, 1, 2 the item with order 1
                // wins, and null orders sort before any number.
                it.data?.sortedBy { it?.order }?.firstOrNull()?.id?.let { data ->
                    state.firstCategoryId.value = data.toString()
                }
                // Uses the first item in response order, not the sorted one. With no data, this
                // stores the text "null".
                state.selectedVideoCategory.value = it.data?.firstOrNull()?.category.toString()
                setState(state)
            } else {
                responseToState(it)
            }
        }
    }

    private suspend fun getVideoSubCategoryList(id: Int) {
        repository.getVideoSubCategory(id).collect {
            if (it.status == FLWResponse.Status.SUCCESS) {
                state.videoSubCategories.value = it.data?.filterNotNull()
                setState(state)
            } else {
                responseToState(it)
            }
        }
    }

    override fun <T> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    override fun screenState(): MutableStateFlow<ScreenState> = state.screenState
}
