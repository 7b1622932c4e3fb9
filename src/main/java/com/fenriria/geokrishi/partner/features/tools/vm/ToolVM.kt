package com.fenriria.geokrishi.partner.features.tools.vm

import androidx.lifecycle.viewModelScope
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.application.MainApplication
import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent
import com.fenriria.geokrishi.partner.features.tools.model.ChemicalCompound
import com.fenriria.geokrishi.partner.features.tools.model.FishCulture
import com.fenriria.geokrishi.partner.features.tools.model.FishCultureTechnology
import com.fenriria.geokrishi.partner.features.tools.model.GovFCReq
import com.fenriria.geokrishi.partner.features.tools.model.GroupDetails
import com.fenriria.geokrishi.partner.features.tools.model.ShedDetails
import com.fenriria.geokrishi.partner.features.tools.model.ToolItem
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState
import com.fenriria.geokrishi.partner.frameworks.BaseVM
import com.fenriria.geokrishi.partner.frameworks.FLWResponse
import com.fenriria.geokrishi.partner.frameworks.ScreenState
import com.fenriria.geokrishi.partner.repository.CommonRepository
import com.fenriria.geokrishi.partner.utils.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the tools screen state: static calculator tables built on device plus crop and fertilizer
 * data fetched through the repository.
 */
class ToolVM(
    val application: MainApplication,
    val repository: CommonRepository
) : BaseVM<ToolsEvent, ToolsState>() {


    override fun initState(): ToolsState {
        return ToolsState()
    }

    /**
     * Every event runs in its own coroutine on viewModelScope, so two quick events may interleave
     * at their suspension points and the later state write wins.
     */
    override fun onHandleEvent(event: ToolsEvent) {
        viewModelScope.launch {
            when (event) {
                ToolsEvent.Submit -> {

                    // The pH string must be non-empty and parse into [0, 14.1), so "14.05" passes
                    // but "14.1" fails; a non-numeric string throws NumberFormatException inside
                    // the launched coroutine instead of reaching the error branch.
                    if (!state.phValue.value.isNullOrEmpty() && (state.phValue.value as String).toDouble() < 14.1 && (state.phValue.value as String).toDouble() >= 0) {
                        val req = GovFCReq(
                            crop_id = (state.selectedCropId.value as Int).toInt(),
                            ph = (state.phValue.value as String).toDouble(),
                            nitrogen = (state.nitrogenLevel.value as String),
                            phosphorous = (state.phosphorousLevel.value as String),
                            potassium = (state.potassiumLevel.value as String),
                            soil_texture = (state.soilTexture.value as String),
                            organic_matter = (state.organicMatter.value as String),
                            region = (state.region.value as String),
                        )
                        sendGovJTAFertilizerElements(req)
                    } else {
                        // Only the pH range is checked here; the other fields are cast to String
                        // or Int on the valid branch and throw if still null.
                        state.screenState.value =
                            ScreenState.ERROR(message = "पी.एच. मान 0.0 देखि  14.0 सम्म हुनुपर्दछ")
                        setState(state)
                    }
                }

                ToolsEvent.FetchCropList -> {
                    getCropInfo()
                }

                ToolsEvent.PreparedData -> {
                    createAllList()
                }

                is ToolsEvent.OnToolsCategoryChange -> {
                    // Category name and index are set together so the selected tab and its label
                    // stay consistent.
                    state.selectedToolsCategory.value = event.categoryName
                    state.selectedToolsIndex.value = event.categoryIndex
                    setState(state)
                }

                is ToolsEvent.CropFetchComposition -> {
                    // Index, crop and crop id are set from the same event before the detail fetch,
                    // so a later Submit uses this crop's id.
                    state.selectedCropIndex.value = event.categoryIndex
                    setState(state)
                    state.selectedCrop.value = event.categoryId
                    setState(state)
                    state.selectedCropId.value = event.categoryId.id
                    setState(state)
                    // selectedCrop was set just above from event.categoryId, so the !! holds
                    // unless that value was itself null.
                    getCropInfoDetail(state.selectedCrop.value!!.id)
                }

                is ToolsEvent.OnLengthChanged -> {
                    state.length.value = event.value
                    setState(state)
                }

                is ToolsEvent.OnWidthChanged -> {
                    state.width.value = event.value
                    setState(state)
                }

                is ToolsEvent.OnSelectedFishCultureTechnologyIndexChanged -> {
                    state.selectedFishCultureTechnologyIndex.value = event.index
                    setState(state)
                }

                is ToolsEvent.OnAreaChanged -> {
                    state.areaFromLengthAndWidth.value = event.value
                    setState(state)
                }

                is ToolsEvent.AreaChanged -> {
                    // Area is length times width in whole numbers, e.g. "12" and "5" give "60"; an
                    // empty or decimal entry throws, and the Int product wraps past 2147483647.
                    state.areaFromLengthAndWidth.value =
                        ((state.length.value as String).toInt() * (state.width.value as String).toInt()).toString()
                    setState(state)
                }

                is ToolsEvent.OnSelectShedData -> {
                    // Selecting a shed opens both the shed dialogue and its detail dialogue in one
                    // step.
                    state.selectedShedIndex.value = event.index
                    setState(state)
                    state.isShowShedDialogue.value = true
                    setState(state)
                    state.isShowShedDetailDialogue.value = true
                    setState(state)
                }

            }
        }
    }

    /**
     * Shows the result dialogue, then fetches the fertilizer elements for the request.
     */
    private suspend fun sendGovJTAFertilizerElements(govFCReq: GovFCReq) {
        Logger.log("govFCReq :" + govFCReq)
        // The result dialogue opens before the request is sent, so it shows whatever dataGovFCRes
        // held until SUCCESS replaces it.
        state.isShowCropInfoDetailDialogue.value = true
        setState(state)
        getGovJTAFertilizerElements(govFCReq)
    }

    private suspend fun getGovJTAFertilizerElements(govFCReq: GovFCReq) {
        // Each emission from the repository flow updates state in order; every status except
        // SUCCESS goes to responseToState.
        repository.getGovJTAFertilizerElementsNew(req = govFCReq).collect { res ->
            when (res.status) {
                FLWResponse.Status.SUCCESS -> {
                    state.dataGovFCRes.value = res.data
                    setState(state)
                }

                else -> responseToState(res)

            }
        }
    }

    /**
     * Loads the crop list and selects the first crop by default.
     */
    private suspend fun getCropInfo() {
        repository.getCropInfo().collect { res ->
            when (res.status) {
                FLWResponse.Status.SUCCESS -> {
                    res.data?.let { crop ->
                        // the first crop is selected by default
                        state.selectedCropId.value = crop.get(0).id
                        setState(state)
                        // The detail fetch finishes before the crop list is published, so the
                        // first crop's details can reach the screen before the list does.
                        getCropInfoDetail(crop.get(0).id)
                        state.dataListOfCrop.value = res.data
                        setState(state)
                    }
                }

                else -> responseToState(res)
            }
        }
    }

    /**
     * Fetches details for one crop id; a later call overwrites dataCropInfoDetail whatever order
     * the responses arrive in.
     */
    private suspend fun getCropInfoDetail(id: Int) {
        repository.getCropInfoDetail(id).collect { res ->
            when (res.status) {
                FLWResponse.Status.SUCCESS -> {
                    state.dataCropInfoDetail.value = res.data
                    setState(state)
                }

                else -> responseToState(res)
            }
        }
    }

    override fun screenState(): MutableStateFlow<ScreenState> {
        return state.screenState
    }

    /**
     * Results are written straight into state by each fetch, so this hook has nothing to do.
     */
    override fun <T> onSuccess(data: T) {
    }

    /**
     * Builds the fixed tables for the tools tabs: tools, goat sheds, goat groups, fish culture
     * technologies, fish culture inputs, pH scale labels and soil compound levels.
     */
    private suspend fun createAllList() {
        //tools list
        val toolItemList = arrayOf(
            ToolItem(application.getString(R.string.shed_management), R.drawable.shed_management),
            ToolItem(application.getString(R.string.feed_calculator), R.drawable.feed_management),
            ToolItem(application.getString(R.string.fish_calculator), R.drawable.fish_calculator),
            ToolItem(
                application.getString(R.string.fertilizer_calculator),
                R.drawable.ic_calculate
            )
        ).toList()

        //shed details
        val shedDetailItemList = arrayOf(
            ShedDetails(
                shedIndex = 1,
                shedType = "५ माउ बाख्राको वथान",
                areaNeeded = 5,
                footNeeded = 3,
                widthNeeded = 6,
                feedRequired = 3,
                image = R.drawable.five_goat_group
            ),
            ShedDetails(
                shedIndex = 2,
                shedType = "१० माउ बाख्राको वथान",
                areaNeeded = 10,
                footNeeded = 6,
                widthNeeded = 13,
                feedRequired = 5,
                image = R.drawable.ten_goat_group

            ),
            ShedDetails(
                shedIndex = 3,
                shedType = "१५ माउ बाख्राको वथान",
                areaNeeded = 15,
                footNeeded = 9,
                widthNeeded = 19,
                feedRequired = 8,
                image = R.drawable.fiften_goat_group
            ),
            ShedDetails(
                shedIndex = 4,
                shedType = "२० माउ बाख्राको वथान",
                areaNeeded = 20,
                footNeeded = 12,
                widthNeeded = 25,
                feedRequired = 11,
                image = R.drawable.twenty_goat_group

            ),
            ShedDetails(
                shedIndex = 5,
                shedType = "५० माउ बाख्राको वथान",
                areaNeeded = 50,
                footNeeded = 30,
                widthNeeded = 63,
                feedRequired = 27,
                image = R.drawable.fifty_goat_group

            )
        ).toList()

        //group details
        val groupDetailItemList = arrayOf(
            GroupDetails(
                animalId = 1,
                name = "पाठा पाठी (जन्मे देखी ३ महिना सम्मको)",
                feedRequired = .4,
                areaNeeded = .6
            ),
            GroupDetails(
                animalId = 2,
                name = "पाठा खसी संख्या (३ देखि १२ महिना सम्मको)",
                feedRequired = 1.0,
                areaNeeded = 1.5
            ),
            GroupDetails(
                animalId = 3,
                name = "पाठी संख्या (३ देखि ७ महिना सम्मको)",
                feedRequired = 1.0,
                areaNeeded = 1.5
            ),
            GroupDetails(
                animalId = 4,
                name = "ब्यस्क माउ ब्राखा",
                feedRequired = 1.5,
                areaNeeded = 3.5
            ),
            GroupDetails(
                animalId = 5,
                name = "ब्याउने बाख्रा",
                feedRequired = 2.0,
                areaNeeded = 0.0
            ),
            GroupDetails(
                animalId = 6,
                name = "ब्यस्क विउ बोका",
                feedRequired = 2.5,
                areaNeeded = 3.0
            ),
            GroupDetails(
                animalId = 7,
                name = "विरामी बाख्रा",
                feedRequired = 2.0,
                areaNeeded = 0.0
            )
        ).toList()

        //fish culture technology
        val fishTechnologyList = arrayOf(
            FishCultureTechnology(
                index = 1,
                technologyName = application.getString(R.string.simple_technology)
            ),
            FishCultureTechnology(
                index = 2,
                technologyName = application.getString(R.string.half_intense_technology)
            ),
            FishCultureTechnology(
                index = 3,
                technologyName = application.getString(R.string.full_intense_technology)
            )
        ).toList()


        //fish culture
        val groupFishCultureItemList = arrayOf(
            //simple technology
            FishCulture(
                index = 1,
                name = "माछा भुरा",
                unit = "गोटा",
                quantityPerHecter = 7000.0,
                minimumQuantity = null,
                maximumQuantity = null,
                fishCutcultureNote = "गोटा राख्ने",
                simple = true,
                halfIntensive = false,
                fullIntensive = false
            ),
            //half intensive technology
            FishCulture(
                index = 2,
                name = "माछा भुरा",
                unit = "गोटा",
                quantityPerHecter = 10000.0,
                minimumQuantity = null,
                maximumQuantity = null,
                fishCutcultureNote = "",
                simple = false,
                halfIntensive = true,
                fullIntensive = false
            ),
            //full intensive technology
            FishCulture(
                index = 3,
                name = "माछा भुरा",
                unit = "गोटा",
                quantityPerHecter = 15000.0,
                minimumQuantity = null,
                maximumQuantity = null,
                fishCutcultureNote = "",
                simple = false,
                halfIntensive = false,
                fullIntensive = true
            ),
            //half and full intensive technology
            FishCulture(
                index = 4,
                name = "चुन",
                unit = "के.जी.",
                quantityPerHecter = 500.0,
                minimumQuantity = null,
                maximumQuantity = null,
                fishCutcultureNote = "के.जी. प्रति वर्ष/ आवश्यकता अनुसार राख्ने",
                simple = false,
                halfIntensive = true,
                fullIntensive = true
            ),
            FishCulture(
                index = 5,
                name = "कम्पोष्ट मल",
                unit = "के.जी.",
                quantityPerHecter = 2000.0,
                minimumQuantity = 2500.0,
                maximumQuantity = "देखि",
                fishCutcultureNote = "के.जी. प्रति वर्ष/ पटक पटक गरि आवश्यकता अनुसार राख्ने",
                simple = false,
                halfIntensive = true,
                fullIntensive = true
            ),
            FishCulture(
                index = 6,
                name = "नाइट्रोजन मल (युरीया)",
                unit = "के.जी.",
                quantityPerHecter = 220.0,
                minimumQuantity = null,
                maximumQuantity = null,
                fishCutcultureNote = "के.जी. प्रति वर्ष/ पटक पटक गरि आवश्यकता अनुसार राख्ने",
                simple = false,
                halfIntensive = true,
                fullIntensive = true
            ),
            FishCulture(
                index = 7,
                name = "फस्फोरस मल (डिएपी)",
                unit = "के.जी.",
                quantityPerHecter = 345.0,
                minimumQuantity = null,
                maximumQuantity = null,
                fishCutcultureNote = "के.जी. प्रति वर्ष/ पटक पटक गरि आवश्यकता अनुसार राख्ने",
                simple = false,
                halfIntensive = true,
                fullIntensive = true
            ),
            FishCulture(
                index = 8,
                name = "स्व निर्मित तयारी दाना (२५ प्रतिशत पिना तथा ७५ प्रतिशत) धानको ढुटो मिश्रण भएको वा कारखानाबाट निर्मित दाना",
                unit = "के.जी.",
                quantityPerHecter = 2500.0,
                minimumQuantity = 3000.0,
                maximumQuantity = "देखि",
                fishCutcultureNote = "के.जी. प्रति वर्ष/ दैनिक आवश्यकता अनुसार दिने",
                simple = false,
                halfIntensive = true,
                fullIntensive = true
            ),
            FishCulture(
                index = 9,
                name = "दैनिक दिनु पर्ने दानाको उपयुक्त परिमाण",
                unit = "के.जी.",
                quantityPerHecter = null,
                minimumQuantity = null,
                maximumQuantity = null,
                fishCutcultureNote = "माछाको तौल बराबर ५ प्रतिशत दाना दिने अर्थात् १०० के.जी. माछा भए ५ के.जी. दाना दिने",
                simple = false,
                halfIntensive = true,
                fullIntensive = true
            ),
        ).toList()

        //pH indicator list
        val fishCultureIndicatorList = listOf(
            "0",
            "अम्लीय (Acidic)",
            "6",
            "7",
            "8",
            "क्षारीय (Basic)",
            "14"
        )

        //Compound list
        val compoundList = arrayOf(
            ChemicalCompound(
                index = 1,
                compoundName = application.getString(R.string.nitrogen),
                high = "High",
                moderate = "Moderate",
                low = "Low"
            ),
            ChemicalCompound(
                index = 2,
                compoundName = application.getString(R.string.phosphorous),
                high = "High",
                moderate = "Moderate",
                low = "Low"
            ),
            ChemicalCompound(
                index = 3,
                compoundName = application.getString(R.string.potassium),
                high = "High",
                moderate = "Moderate",
                low = "Low"
            ),
            ChemicalCompound(
                index = 4,
                compoundName = application.getString(R.string.soil_Texture),
                high = "Loam",
                moderate = "Sandy Loam",
                low = "Clay Loam"
            ),
            ChemicalCompound(
                index = 5,
                compoundName = application.getString(R.string.organic_Matter),
                high = "High",
                moderate = "Moderate",
                low = "Low"
            ),
            ChemicalCompound(
                index = 6,
                compoundName = application.getString(R.string.region_area),
                high = "Hill",
                moderate = "Terai"
            )
        ).toList()


        // Each list is published with its own setState, so observers may see some tables filled
        // before the rest.
        state.phIndicatorItemList.value = fishCultureIndicatorList
        setState(state)
        state.dataListOfChemicalCompound.value = compoundList
        setState(state)
        state.dataListOfFishCulture.value = groupFishCultureItemList
        setState(state)
        state.dataListOfFishCultureTechnology.value = fishTechnologyList
        setState(state)
        state.dataListOfGroupDetails.value = groupDetailItemList
        setState(state)
        state.dataListOfShedDetails.value = shedDetailItemList
        setState(state)
        state.dataListOfToolItem.value = toolItemList
        setState(state)

    }
}
