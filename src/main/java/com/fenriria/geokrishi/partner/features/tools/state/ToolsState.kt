/*
 * Holds the tools feature's screen state as separate MutableStateFlows, each starting at a fixed
 * default. These cover selection indices, dialogue visibility flags, text inputs for length,
 * width, area and pH, soil-test choices, and loaded data lists. The class is both a ScreenState
 * and a ViewState of its own type, so one instance can be passed wherever either is expected.
 * Views read values from these flows and write new ones into them.
 */
package com.fenriria.geokrishi.partner.features.tools.state

import com.fenriria.geokrishi.partner.features.tools.model.ChemicalCompound
import com.fenriria.geokrishi.partner.features.tools.model.Crop
import com.fenriria.geokrishi.partner.features.tools.model.CropInfoDetail
import com.fenriria.geokrishi.partner.features.tools.model.FishCulture
import com.fenriria.geokrishi.partner.features.tools.model.FishCultureTechnology
import com.fenriria.geokrishi.partner.features.tools.model.GovFCRes
import com.fenriria.geokrishi.partner.features.tools.model.GroupDetails
import com.fenriria.geokrishi.partner.features.tools.model.ShedDetails
import com.fenriria.geokrishi.partner.features.tools.model.ToolItem
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.frameworks.ViewState
import kotlinx.coroutines.flow.MutableStateFlow

class ToolsState : ScreenState(), ViewState<ToolsState> {
    val selectedToolsCategory = MutableStateFlow("खोर निर्माण क्याल्कुलेटर")
    val selectedToolsIndex = MutableStateFlow(0)
    val selectedShedIndex = MutableStateFlow(0)
    val isShowShedDialogue = MutableStateFlow(false)
    /**
     * Unlike isShowShedDialogue, this detail flag starts true.
     */
    val isShowShedDetailDialogue = MutableStateFlow(true)
    /**
     * Starts at -1, which lies outside every list index, whereas the other selection indices start
     * at 0.
     */
    val selectedFishCultureTechnologyIndex = MutableStateFlow(-1)
    val length = MutableStateFlow("")
    val width = MutableStateFlow("")
    /**
     * Declared var, so the flow object itself can be replaced. A collector still holding the
     * earlier flow would then see no further values.
     */
    var areaFromLengthAndWidth = MutableStateFlow("")
    val oneDecimalArea = MutableStateFlow("")
    val landUnit = MutableStateFlow("")
    val landUnitOther = MutableStateFlow("")
    val selectedCropIndex = MutableStateFlow(0)
    val selectedCrop = MutableStateFlow<Crop?>(null)
    val selectedCropId = MutableStateFlow(0)
    val phValue = MutableStateFlow("")
    val phValueError = MutableStateFlow("")
    /**
     * The soil inputs start at fixed choices rather than empty strings, so each already holds a
     * selection before the user changes it.
     */
    val nitrogenLevel = MutableStateFlow("High")
    val phosphorousLevel = MutableStateFlow("High")
    val potassiumLevel = MutableStateFlow("High")
    val soilTexture = MutableStateFlow("Loam")
    val organicMatter = MutableStateFlow("High")
    val region = MutableStateFlow("Hill")
    val isShowCropInfoDetailDialogue = MutableStateFlow(false)
    val isShowCropInfoDetailDetailDialogue = MutableStateFlow(true)
    val dataGovFCRes = MutableStateFlow<GovFCRes?>(null)
    val dataCropInfoDetail = MutableStateFlow<CropInfoDetail?>(null)
    /**
     * The data lists stay null until assigned, which separates a loaded empty list from one that
     * has not been set yet.
     */
    val dataListOfCrop = MutableStateFlow<List<Crop>?>(null)
    val dataListOfToolItem = MutableStateFlow<List<ToolItem>?>(null)
    val dataListOfShedDetails = MutableStateFlow<List<ShedDetails>?>(null)
    val dataListOfGroupDetails = MutableStateFlow<List<GroupDetails>?>(null)
    val dataListOfFishCultureTechnology = MutableStateFlow<List<FishCultureTechnology>?>(null)
    val dataListOfFishCulture = MutableStateFlow<List<FishCulture>?>(null)
    val phIndicatorItemList = MutableStateFlow<List<String>?>(null)
    val dataListOfChemicalCompound = MutableStateFlow<List<ChemicalCompound>?>(null)
    val screenState = MutableStateFlow<ScreenState>(ScreenState.EMPTY)
}
