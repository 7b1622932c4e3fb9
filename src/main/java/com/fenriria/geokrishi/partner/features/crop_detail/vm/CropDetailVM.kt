/*
 * A view model for a crop detail screen that loads a crop's phases, then the steps of one phase,
 * and exposes the selected step through CropDetailState. Each event from onHandleEvent runs in its
 * own viewModelScope coroutine. OnStart requests the phase list, and a successful list in turn
 * requests the steps of its first phase; OnPhaseChanged requests steps for the chosen phase. Every
 * change writes into the shared state's flows and is then pushed with setState(state). A step can
 * only be shown once phaseStepList holds data, because showing a step means reading that list at
 * selectedStepIndex.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.vm

import androidx.lifecycle.viewModelScope

import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.crop_detail.event.CropDetailEvent
import com.fenriria.geokrishi.partner.features.crop_detail.state.CropDetailState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.utils.GsonUtils
import com.fenriria.geokrishi.partner.utils.Logger

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CropDetailVM(val application: MainApplication, val repository: CommonRepository) :
    BaseVM<CropDetailEvent, CropDetailState>() {

    override fun screenState(): MutableStateFlow<ScreenState> {
        return state.screenState
    }

    override fun initState(): CropDetailState {
        return CropDetailState()
    }

    override fun <T> onSuccess(data: T) {
        TODO("Not yet implemented")
    }

    override fun onHandleEvent(event: CropDetailEvent) {
        viewModelScope.launch {
            when (event) {
                is CropDetailEvent.OnStart -> {
                    // Loading is shown before the request. The title, source and crop are written
                    // only after the phase request's collect returns.
                    state.screenState.value = ScreenState.LOADING()
                    phaseListRequestByCropId(event.cropId)
                    state.appBarTitle.value = event.cropName
                    state.sourceName.value = event.source
                    state.crop.value = event.crop
                    setState(state)
                }

                is CropDetailEvent.OnPhaseChanged -> {
                    state.screenState.value = ScreenState.LOADING()
                    state.selectedPhaseIndex.value = event.index
                    // Resetting the index to 0 makes the new phase open on its first step, because
                    // getPhaseStepItem reads this index once the steps arrive.
                    state.selectedStepIndex.value = 0
                    state.selectedPhase.value = event.phaseName
                    setState(state)

                    phaseStepsRequestByCropInfoAndPhase(event.cropInfo, event.phase)
                }

                is CropDetailEvent.OnPhaseStepChanged -> {
                    state.screenState.value = ScreenState.LOADING()
                    setState(state)
                    // Keeps the loading state on screen for 500 ms before the step is read.
                    delay(500)

                    // OnPhaseStepChanged does not change selectedStepIndex itself. It re-reads the
                    // step at the current index, and writes state only when the list and that item
                    // are present.
                    if (state.phaseStepList.value?.get(state.selectedStepIndex.value) != null) {
                        state.selectedStepSize.value = state.phaseStepList.value!!.size
                        state.phaseStepItem.value =
                            state.phaseStepList.value!!.get(state.selectedStepIndex.value)
                        state.screenState.value = ScreenState.EMPTY
                        setState(state)
                    }
                }

                is CropDetailEvent.EventOnScreenStateChanged -> {
                    state.screenState.value = event.screenState
                    setState(state)
                }
            }
        }
    }

    private suspend fun phaseListRequestByCropId(
        cropId: Int,
    ) {
        // Every emission of the repository flow is handled in order, so a flow that emits more
        // than once runs these branches more than once.
        repository.phaseListRequestByCropId(cropId).collect { it ->
            when (it.status) {
                FLWResponse.Status.SUCCESS -> {
                    state.phaseList.value = it.data
                    setState(state)

                    // Load the steps of the first phase right away
                    if (it.data?.firstOrNull()?.cropInfo != null && it.data?.firstOrNull()?.phase != null)
                        phaseStepsRequestByCropInfoAndPhase(
                            it.data?.firstOrNull()?.cropInfo!!,
                            it.data?.firstOrNull()?.phase!!
                        )


                    // The first phase's name becomes the selected phase. If the list is empty or
                    // that name is null, selectedPhase keeps its old value.
                    it.data?.firstOrNull()?.name?.let { phase ->
                        state.selectedPhase.value = phase
                        setState(state)
                    }

                    // This runs after the step request above has finished collecting. It therefore
                    // replaces any screen state the step load left, including its no-data ERROR.
                    state.screenState.value = ScreenState.EMPTY
                    setState(state)
                }

                FLWResponse.Status.TOKEN_EXPIRED -> {
                    // This relies on error being non-null when the token has expired; a null error
                    // would throw here.
                    screenState().value = ScreenState.NAVIGATE(it.error!!)
                    setState(state)
                }

                else -> {
                    Logger.log("on success base vm : " + GsonUtils.toGsString(it))
                    // Every status other than SUCCESS and TOKEN_EXPIRED is passed to
                    // responseToState unchanged.
                    responseToState(it)

                }
            }

        }
    }

    /**
     * Loads the steps for one cropInfo and phase pair. On success it stores the list and then lets
     * getPhaseStepItem pick the step to show.
     */
    private suspend fun phaseStepsRequestByCropInfoAndPhase(
        cropInfo: Int,
        phase: Int,
    ) {
        repository.phaseStepsRequestByCropInfoAndPhase(cropInfo, phase).collect { it ->
            when (it.status) {
                FLWResponse.Status.SUCCESS -> {
                    state.phaseStepList.value = it.data
                    setState(state)
                    getPhaseStepItem()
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

    /**
     * Shows the step at selectedStepIndex, or the no-data error for an empty list. When that index
     * falls outside a non-empty list, state is left as it was.
     */
    private suspend fun getPhaseStepItem() {
        // Example: with 3 steps and index 1, 3 > 1, so step 1 is shown. With index 3, the outer
        // test fails. With a null or empty list, the error branch runs.
        if (state.phaseStepList.value.isNullOrEmpty() || state.phaseStepList.value?.size!! > state.selectedStepIndex.value) {
            if (state.phaseStepList.value.isNullOrEmpty()) {
                screenState().value =
                    ScreenState.ERROR(application.getString(R.string.no_data_found_in_server))
                setState(state)
            } else {
                // selectedStepSize records how many steps the current phase has, next to the step
                // that is shown.
                state.selectedStepSize.value = state.phaseStepList.value!!.size
                state.phaseStepItem.value =
                    state.phaseStepList.value!!.get(state.selectedStepIndex.value)
                state.screenState.value = ScreenState.EMPTY
                setState(state)

                setState(state)
            }

        }

    }

}
