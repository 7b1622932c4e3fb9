/*
 * Holds the crop detail screen's state as MutableStateFlow fields that callers read and write
 * directly, as StepIndexChangeHandler does with selectedStepIndex.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.state

import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseListResponse
import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseStepsResponse
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState
import kotlinx.coroutines.flow.MutableStateFlow

class CropDetailState : ScreenState(),ViewState<CropDetailState> {
    /**
     * Starts at step 0, and StepIndexChangeHandler writes to it only when the index actually
     * changes.
     */
    var selectedStepIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    var selectedStepSize: MutableStateFlow<Int> = MutableStateFlow(1)
    var appBarTitle: MutableStateFlow<String> = MutableStateFlow("")
    var selectedPhaseIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    var selectedPhase: MutableStateFlow<String> = MutableStateFlow("")
    var sourceName: MutableStateFlow<String> = MutableStateFlow("")
    val crop: MutableStateFlow<CropItem> = MutableStateFlow(CropItem())
    /**
     * phaseList, phaseStepList and phaseStepItem all start as null, so readers must handle the
     * null case until a value is set.
     */
    val phaseList: MutableStateFlow<PhaseListResponse?> = MutableStateFlow(null)
    val phaseStepList: MutableStateFlow<PhaseStepsResponse?> = MutableStateFlow(null)
    val phaseStepItem: MutableStateFlow<PhaseStepsResponse.PhaseStepsItem?> = MutableStateFlow(null)
    /**
     * Starts as ScreenState.EMPTY, and this flow is separate from the ScreenState that this class
     * itself extends.
     */
    val screenState: MutableStateFlow<ScreenState> = MutableStateFlow(ScreenState.EMPTY)
}
