/*
 * Drives a content screen by turning UI events into repository requests and writing each result
 * back into one shared state object. Each event handler sets the screen to LOADING and calls
 * setState before starting its request. On startup the categories are fetched, the first one is
 * selected and its activity list is loaded. Changing category, paging and marking an activity as
 * read all end by reloading that list. Choosing an activity loads its detail and opens the detail
 * dialog. In every request, a token-expired status becomes a NAVIGATE screen state, and other
 * non-success statuses are logged and passed to responseToState.
 */
package com.fenriria.geokrishi.partner.features.csaContent.vm

import androidx.lifecycle.viewModelScope
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.csaContent.event.CsaContentEvent
import com.fenriria.geokrishi.partner.features.csaContent.model.MarkAsReadCsaActivityRequest
import com.fenriria.geokrishi.partner.features.csaContent.state.CsaContentState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger
import com.fenriria.geokrishi.partner.utils.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The application is used only as the toast context, and the repository supplies every result. All
 * updates change fields of the same state instance and then republish it with setState.
 */
class CsaContentVM(
    val application: MainApplication,
    val repository: CommonRepository
) : BaseVM<CsaContentEvent, CsaContentState>() {

    override fun initState(): CsaContentState {
        return CsaContentState()
    }

    override fun screenState(): MutableStateFlow<ScreenState> {
        return state.screenState
    }

    /**
     * Results are applied inside each request's collector below rather than through this hook.
     */
    override fun <T> onSuccess(data: T) {

    }

    override fun onHandleEvent(event: CsaContentEvent) {
        // Each event runs in a new coroutine on viewModelScope, so an unfinished request is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            when (event) {
                is CsaContentEvent.EventOnScreenStateChanged -> {
                    // Resets the screen to EMPTY, which clears a pending LOADING or NAVIGATE
                    // value.
                    state.screenState.value = ScreenState.EMPTY
                    setState(state)
                }

                is CsaContentEvent.EventOnCategoryChanged -> {
                    state.screenState.value = ScreenState.LOADING()
                    state.selectedCategory.value = event.csaCategory
                    // Going back to page 1 means the new category first shows only actPageSize
                    // items.
                    state.actPageNumber.value = 1
                    setState(state)
                    sendRequestToGetCsaCategoryWiseActivityList()
                }

                is CsaContentEvent.EventOnLoadFilteredCsaActivityList -> {
                    state.screenState.value = ScreenState.LOADING()
                    // The page number only changes how much of the fetched list is shown. For
                    // example, page 3 with a page size of 10 shows the first 30 activities.
                    state.actPageNumber.value = event.page
                    setState(state)
                    sendRequestToGetCsaCategoryWiseActivityList()
                }

                is CsaContentEvent.EventOnMarkAsReadActivityChanged -> {
                    state.screenState.value = ScreenState.LOADING()
                    setState(state)
                    // Once the server confirms, the list is reloaded so the activity's read flag
                    // is refreshed.
                    sendRequestToMarkAsReadActivityDetail(event.activity.id)
                }

                is CsaContentEvent.EventOnCsaActivityChanged -> {
                    state.screenState.value = ScreenState.LOADING()
                    // The read flag is taken from the tapped activity before its detail has
                    // loaded.
                    state.markAsRead.value = event.activity.markedRead
                    state.selectedActivity.value = event.activity
                    setState(state)
                    sendRequestToGetCsaActivityDetail(event.activity.id)
                }

                CsaContentEvent.EventOnFetchData -> {
                    state.screenState.value = ScreenState.LOADING()
                    setState(state)
                    sendRequestToGetCsaCategory()
                }
            }
        }
    }

    private suspend fun sendRequestToGetCsaCategory() {
        repository.sendRequestToGetCsaCategory().collect {
            when (it.status) {
                FLWResponse.Status.SUCCESS -> {
                    // The categories are published before the pause, so the UI can show them while
                    // the screen is still LOADING.
                    state.csaCategories.value = it.data
                    setState(state)

                    // Suspends this collector for one second before the first category is selected
                    // and its activities are requested.
                    delay(1000)
                    if (!it.data.isNullOrEmpty()) {
                        // Selecting a category here satisfies the precondition of the list
                        // request, but a first category with a null id still throws there.
                        state.selectedCategory.value = it.data?.get(0)
                        sendRequestToGetCsaCategoryWiseActivityList()
                    } else {
                        // With no category there are no activities to load, so the loader ends.
                        state.screenState.value = ScreenState.EMPTY
                        setState(state)
                    }
                }

                FLWResponse.Status.TOKEN_EXPIRED -> {
                    // The non-null assertion requires a TOKEN_EXPIRED response to carry an error.
                    // Every request below handles this status the same way.
                    screenState().value = ScreenState.NAVIGATE(it.error!!)
                    setState(state)
                }

                else -> {
                    Logger.log("on success base vm : " + GsonUtils.toGsString(it))
                    responseToState(it)
                }
            }
        }
    }

    private suspend fun sendRequestToMarkAsReadActivityDetail(id: Int?) {
        val requestData = MarkAsReadCsaActivityRequest(id)
        repository.sendRequestToMarkAsReadActivityDetail(requestData).collect {
            when (it.status) {
                FLWResponse.Status.SUCCESS -> {
                    // The toast shows the server's message. The reload that follows suspends until
                    // its flow completes, so the setState after it runs only once the list request
                    // has finished.
                    ToastUtils.showToastMessage(application, it.data?.message)
                    sendRequestToGetCsaCategoryWiseActivityList()
                    setState(state)
                }

                FLWResponse.Status.TOKEN_EXPIRED -> {
                    screenState().value = ScreenState.NAVIGATE(it.error!!)
                    setState(state)
                }

                else -> {
                    Logger.log("on success base vm : " + GsonUtils.toGsString(it))
                    responseToState(it)
                }
            }
        }
    }

    private suspend fun sendRequestToGetCsaActivityDetail(id: Int?) {
        repository.sendRequestToGetCsaActivityDetail(id).collect {
            when (it.status) {
                FLWResponse.Status.SUCCESS -> {
                    // The dialog is opened here only on success. Nothing in this view model sets
                    // the flag back to false.
                    state.csaActivityDetail.value = it.data
                    state.isCsaActivityDetailDialogOpen.value = true
                    // Clears LOADING only after the detail and the dialog flag have been written,
                    // so both arrive in the same published state.
                    state.screenState.value = ScreenState.EMPTY
                    setState(state)
                }

                FLWResponse.Status.TOKEN_EXPIRED -> {
                    screenState().value = ScreenState.NAVIGATE(it.error!!)
                    setState(state)
                }

                else -> {
                    Logger.log("on success base vm : " + GsonUtils.toGsString(it))
                    responseToState(it)
                }
            }
        }
    }

    private suspend fun sendRequestToGetCsaCategoryWiseActivityList() {
        // Throws NullPointerException when no category is selected or the selected category has no
        // id, so callers must set selectedCategory before calling this.
        val categoryId = state.selectedCategory.value?.id!!
        repository.sendRequestToGetCsaCategoryWiseActivityList(categoryId).collect {
            when (it.status) {
                FLWResponse.Status.SUCCESS -> {
                    // activityList keeps the full response, and csaActivities holds only the slice
                    // for the pages shown. With 35 items, a page size of 10 and page 2, the slice
                    // is 20 items. take never returns more than the list holds, so a high page
                    // number shows all 35.
                    state.activityList.value = it.data
                    state.csaActivities.value =
                        it.data?.take(state.actPageSize.value!! * state.actPageNumber.value!!)
                    // Load-more is enabled again after each successful fetch.
                    state.loadMoreButtonClickDisable.value = false
                    // Clearing LOADING here is what ends the spinner for the category, first-load,
                    // load-more and mark-as-read flows, since they all finish through this method.
                    state.screenState.value = ScreenState.EMPTY
                    setState(state)
                }

                FLWResponse.Status.TOKEN_EXPIRED -> {
                    screenState().value = ScreenState.NAVIGATE(it.error!!)
                    setState(state)
                }

                else -> {
                    // The response is logged as JSON through GsonUtils, and its error status is
                    // then handled by responseToState.
                    Logger.log("on success base vm : " + GsonUtils.toGsString(it))
                    responseToState(it)
                }
            }
        }
    }
}
