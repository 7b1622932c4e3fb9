/*
 * Drives a screen that lists crop categories, livestock categories and crops, turning each
 * GyanEvent into state changes and repository requests. Results are written into the flows held by
 * the shared GyanState, and setState is called after each change to publish it. FetchData loads
 * crop categories, then the first category's crops, then livestock categories, all in one
 * coroutine. Each repository flow treats SUCCESS, TOKEN_EXPIRED (a NAVIGATE carrying the error)
 * and every other status, which goes to responseToState, in the same way.
 */
package com.fenriria.geokrishi.partner.features.withoutHilt.crop_detail.vm

import androidx.lifecycle.viewModelScope
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.krishiGyan.event.GyanEvent
import com.fenriria.geokrishi.partner.features.krishiGyan.state.GyanState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class GyanVM(
    val application: MainApplication,
    val geoKrishiRepository: CommonRepository
) : BaseVM<GyanEvent, GyanState>() {

    override fun initState(): GyanState {
        return GyanState()
    }

    override fun onHandleEvent(event: GyanEvent) {

        when (event) {

            GyanEvent.FetchData -> {
                viewModelScope.launch {
                    // collect suspends until its flow completes, so the livestock request starts
                    // only after the crop category flow, including the nested crop list load, has
                    // finished.
                    getCropCategoryList()
                    getLiveStockCategoryList()
                }
            }

            is GyanEvent.ClickedCropCategory -> {
                viewModelScope.launch {
                    state.screenState.value = ScreenState.LOADING()

                    // The "other" category uses a different title suffix
                    val appTitle = buildString {
                        append(event.item.name)
                        append(" - ")
                        // This is an exact string match on the category name, so any other
                        // spelling takes the else branch.
                        if (event.item.name == "अन्य") {
                            append(application.getString(R.string.title_crop))
                        } else {
                            append(application.getString(R.string.title_crop_two))
                        }
                    }
                    // The crop and livestock selections exclude each other: choosing one sets the
                    // other index to -1.
                    state.selectedCropIndex.value = event.index
                    state.selectedLiveStockIndex.value = -1
                    state.isCrop.value = true
                    state.appTitle.value = appTitle
                    setState(state)

                    // With a null id no crop request is made, so nothing here moves the screen out
                    // of LOADING.
                    event.item.id?.let { getCropList(it) }
                }
            }

            is GyanEvent.ClickedLiveStock -> {
                viewModelScope.launch {
                    state.screenState.value = ScreenState.LOADING()

                    // The index is always 0, whatever the event holds, and no request is made, so
                    // the screen goes straight from LOADING to EMPTY.
                    state.selectedLiveStockIndex.value = 0
                    state.selectedCropIndex.value = -1
                    state.isCrop.value = false
                    state.appTitle.value = application.getString(R.string.title_animal_category)
                    state.screenState.value = ScreenState.EMPTY
                    setState(state)
                }
            }

            is GyanEvent.EventOnScreenStateChanged -> {
                // This branch runs at once, without a coroutine, so the new screen state is
                // published before the method returns.
                state.screenState.value = event.screenState
                setState(state)
            }

            else -> {

            }
        }
    }

    /**
     * This returns the same flow that state holds, so writes through screenState() and through
     * state.screenState reach one object.
     */
    override fun screenState(): MutableStateFlow<ScreenState> {
        return state.screenState
    }

    override fun <T> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    private suspend fun getCropCategoryList() {
        geoKrishiRepository.cropCategoryListRequestNew()
            .collect {
                when (it.status) {
                    FLWResponse.Status.SUCCESS -> {
                        // filterNotNull drops null entries; if data itself is null, the list
                        // becomes null.
                        state.cropCategoryItems.value = it.data?.filterNotNull()
                        setState(state)

                        // getCropList runs inside this collector, so the title below is set only
                        // after the crop list flow finishes.
                        it.data?.firstOrNull()?.id?.let { id -> getCropList(id) }

                        // A first category named Wheat gives the title "Wheat- " followed by the
                        // string resource. With a null or empty list, firstOrNull yields null and
                        // append writes the text null.
                        val appTitle = buildString {
                            append(it.data?.firstOrNull()?.name)
                            append("- ")
                            append(application.getString(R.string.title_crop_two))
                        }
                        state.appTitle.value = appTitle
                        setState(state)

                    }

                    FLWResponse.Status.TOKEN_EXPIRED -> {
                        // This relies on TOKEN_EXPIRED responses always carrying an error, since
                        // !! throws on null.
                        screenState().value = ScreenState.NAVIGATE(it.error!!)
                        setState(state)
                    }

                    else -> {
                        Logger.log("on success base vm : ${GsonUtils.toGsString(it)}")
                        responseToState(it)
                    }
                }
            }

    }

    private suspend fun getCropList(categoryId: Int) {
        geoKrishiRepository.cropListRequestByCropCategoryId(categoryId)
            .collect {
                when (it.status) {
                    FLWResponse.Status.SUCCESS -> {
                        // This SUCCESS branch is the only place that clears the LOADING set by a
                        // crop category click.
                        state.screenState.value = ScreenState.EMPTY
                        state.cropItems.value = it.data
                        setState(state)
                    }

                    FLWResponse.Status.TOKEN_EXPIRED -> {
                        screenState().value = ScreenState.NAVIGATE(it.error!!)
                        setState(state)
                    }

                    else -> {
                        Logger.log("on success base vm : ${GsonUtils.toGsString(it)}")
                        responseToState(it)
                    }
                }
            }

    }

    private suspend fun getLiveStockCategoryList() {
        geoKrishiRepository.liveStockCategoryListRequest()
            .collect {
                when (it.status) {
                    FLWResponse.Status.SUCCESS -> {
                        // Unlike crop categories, the livestock list is stored as received, with
                        // any null entries kept.
                        state.liveStockItems.value = it.data
                        setState(state)
                    }

                    FLWResponse.Status.TOKEN_EXPIRED -> {
                        screenState().value = ScreenState.NAVIGATE(it.error!!)
                        setState(state)
                    }

                    else -> {
                        Logger.log("on success base vm : ${GsonUtils.toGsString(it)}")
                        responseToState(it)
                    }
                }
            }

    }
}
