/*
 * Turns tool-screen events into updates of a shared ToolsState and into repository calls for crop
 * data and a fertilizer recommendation. Each event is handled in its own coroutine on
 * viewModelScope, and handlers call setState after writing to the state's flow fields. Crop data
 * goes from FetchCropList through getCropInfo, which selects the first crop and loads its detail,
 * while CropFetchComposition switches the crop and reloads its detail. Submit checks the pH text
 * and sends a GovFCReq built from the current soil fields. PreparedData fills fixed lookup lists
 * for sheds, goat groups, fish culture, pH labels, soil compounds and the tool menu.
 */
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
import com.fenriria.geokrishi.partner.utils.DoubleOperation
import com.fenriria.geokrishi.partner.utils.Logger
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the application to read string resources for the static lists, and a CommonRepository for
 * the three repository flows used below.
 */
class ToolVM(
    val application: MainApplication,
    val repository: CommonRepository
) : BaseVM<ToolsEvent, ToolsState>() {


    /**
     * Returns a new ToolsState with its own default flows each time it is called.
     */
    override fun initState(): ToolsState {
        return ToolsState()
    }

    override fun onHandleEvent(event: ToolsEvent) {
        // Each event gets its own coroutine, so a slow repository flow from one event does not
        // hold back the next one. Two fetches can therefore interleave their writes to the same
        // state fields, and the last writer wins.
        viewModelScope.launch {
            when (event) {
                ToolsEvent.Submit -> {

                    // The pH string must be non-empty and parse into [0, 14.1), so "14.05" passes
                    // but "14.1" fails; a non-numeric string goes to the error branch.
                    if (!state.phValue.value.isNullOrEmpty() && state.phValue.value.toDoubleOrNull()?.let { it < 14.1 && it >= 0 } == true) {
                        val req = GovFCReq(
                            crop_id = state.selectedCropId.value,
                            ph = state.phValue.value.toDouble(),
                            nitrogen = state.nitrogenLevel.value,
                            phosphorous = state.phosphorousLevel.value,
                            potassium = state.potassiumLevel.value,
                            soil_texture = state.soilTexture.value,
                            organic_matter = state.organicMatter.value,
                            region = state.region.value,
                        )
                        sendGovJTAFertilizerElements(req)
                    } else {
                        // Only the pH range is checked here; the soil fields start from defaults.
                        state.screenState.value =
                            ScreenState.ERROR(error = "पी.एच. मान 0.0 देखि  14.0 सम्म हुनुपर्दछ")
                        // No request is sent on this path. The error is written to screenState,
                        // the same flow that screenState() returns.
                        setState(state)
                    }
                }

                // Besides the list, getCropInfo also loads the detail of the first crop.
                ToolsEvent.FetchCropList -> {
                    getCropInfo()
                }

                ToolsEvent.PreparedData -> {
                    createAllList()
                }

                is ToolsEvent.OnToolsCategoryChange -> {
                    // Stores both the category name and its index from the event, with one
                    // setState after both writes.
                    state.selectedToolsCategory.value = event.categoryName
                    state.selectedToolsIndex.value = event.categoryIndex
                    setState(state)
                }

                is ToolsEvent.CropFetchComposition -> {
                    // The index, crop and id are written one at a time with a setState after each,
                    // so observers can briefly see the new index with the old crop. The detail
                    // fetch starts only after all three are set.
                    state.selectedCropIndex.value = event.cropIndex
                    setState(state)
                    state.selectedCrop.value = event.crop
                    setState(state)
                    state.selectedCropId.value = event.crop.id
                    setState(state)
                    // selectedCrop was set just above from event.crop, so the !! holds
                    // unless that value was itself null.
                    getCropInfoDetail(state.selectedCrop.value!!.id)
                }

                is ToolsEvent.OnLengthChanged -> {
                    // Only the raw text is stored. The area is recomputed only when an AreaChanged
                    // event arrives.
                    state.length.value = event.value
                    setState(state)
                }

                is ToolsEvent.OnWidthChanged -> {
                    // Like the length, the width is kept as text until AreaChanged combines the
                    // two.
                    state.width.value = event.value
                    setState(state)
                }

                is ToolsEvent.OnSelectedFishCultureTechnologyIndexChanged -> {
                    // Stores the chosen technology index as given.
                    state.selectedFishCultureTechnologyIndex.value = event.index
                    setState(state)
                }

                is ToolsEvent.OnAreaChanged -> {
                    // Lets the user enter an area directly. It overwrites any value computed by
                    // AreaChanged until the next AreaChanged event.
                    state.areaFromLengthAndWidth.value = event.value
                    setState(state)
                }

                is ToolsEvent.AreaChanged -> {
                    // Area is length times width in whole square metres, e.g. "12" and "5" give
                    // "60" and "12.5" and "4" give "50"; a length or width that is not a number
                    // gives "".
                    state.areaFromLengthAndWidth.value =
                        DoubleOperation.calculateAreaFromLengthAndWidth(state.length.value, state.width.value)
                    setState(state)
                }

                is ToolsEvent.EventOnScreenStateChanged -> {
                    // Lets the UI replace the screen state directly, overwriting any error or
                    // status written by the other handlers.
                    state.screenState.value = event.screenState
                    setState(state)
                }

                is ToolsEvent.OnSelectShedData -> {
                    // Selecting a shed sets the index and then opens both the shed dialog and the
                    // shed detail dialog. Nothing in this view model sets either flag back to
                    // false.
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
     * Opens the crop info detail dialog before the request starts, so the dialog appears before
     * any result arrives.
     */
    private suspend fun sendGovJTAFertilizerElements(govFCReq: GovFCReq) {
        // Logs the whole request through its string form.
        Logger.log("govFCReq :" + govFCReq)
        state.isShowCropInfoDetailDialogue.value = true
        setState(state)
        getGovJTAFertilizerElements(govFCReq)
    }

    private suspend fun getGovJTAFertilizerElements(govFCReq: GovFCReq) {
        // Suspends until the repository flow completes. Emissions are handled in order, so each
        // SUCCESS replaces dataGovFCRes with its data.
        repository.getGovJTAFertilizerElementsNew(govFCReq = govFCReq).collect { res ->
            when (res.status) {
                // Every status other than SUCCESS is passed to responseToState from the base
                // class, and dataGovFCRes keeps its previous value.
                FLWResponse.Status.SUCCESS -> {
                    state.dataGovFCRes.value = res.data
                    setState(state)
                }

                else -> responseToState(res)

            }
        }
    }

    private suspend fun getCropInfo() {
        // On SUCCESS with null or empty data, nothing is written and no error is set, so the crop
        // list keeps its previous value.
        repository.getCropInfo().collect { res ->
            when (res.status) {
                FLWResponse.Status.SUCCESS -> {
                    res.data?.takeIf { it.isNotEmpty() }?.let { crop ->
                        // the first crop is selected by default
                        state.selectedCropId.value = crop.get(0).id
                        setState(state)
                        // getCropInfoDetail suspends until its own flow finishes. dataListOfCrop
                        // below is therefore published only after the first crop's detail has been
                        // collected.
                        getCropInfoDetail(crop.get(0).id)
                        // selectedCropIndex is not changed here, so it keeps its existing value
                        // while the first crop's id becomes the selected one.
                        state.dataListOfCrop.value = res.data
                        setState(state)
                    }
                }

                else -> responseToState(res)
            }
        }
    }

    /**
     * Called by both getCropInfo and CropFetchComposition. Because these can run in separate
     * coroutines, whichever collection writes last decides dataCropInfoDetail.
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

    /**
     * Exposes the same screenState flow that Submit and EventOnScreenStateChanged write to.
     */
    override fun screenState(): MutableStateFlow<ScreenState> {
        return state.screenState
    }

    /**
     * Left empty because each fetch handles its SUCCESS data inline.
     */
    override fun <T> onSuccess(data: T) {
    }

    /**
     * Builds all the fixed lookup data in memory, without any repository call. Tool, technology
     * and compound names come from string resources, so they follow the app's current locale,
     * while shed, group and fish culture texts are literal strings. The shed list holds five herds
     * with groupNumber 5, 10, 15, 20 and 50, each with counts for the three young-animal groups
     * and an image.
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
                id = 1,
                groupName = "५ माउ बाख्राको वथान",
                groupNumber = 5,
                padaPadiNumberTill3Months = 3,
                padaNumberTill3MonthsTo12Months = 6,
                padiNumberTill3MonthsTo7Months = 3,
                image = R.drawable.five_goat_group
            ),
            ShedDetails(
                id = 2,
                groupName = "१० माउ बाख्राको वथान",
                groupNumber = 10,
                padaPadiNumberTill3Months = 6,
                padaNumberTill3MonthsTo12Months = 13,
                padiNumberTill3MonthsTo7Months = 5,
                image = R.drawable.ten_goat_group

            ),
            ShedDetails(
                id = 3,
                groupName = "१५ माउ बाख्राको वथान",
                groupNumber = 15,
                padaPadiNumberTill3Months = 9,
                padaNumberTill3MonthsTo12Months = 19,
                padiNumberTill3MonthsTo7Months = 8,
                image = R.drawable.fiften_goat_group
            ),
            ShedDetails(
                id = 4,
                groupName = "२० माउ बाख्राको वथान",
                groupNumber = 20,
                padaPadiNumberTill3Months = 12,
                padaNumberTill3MonthsTo12Months = 25,
                padiNumberTill3MonthsTo7Months = 11,
                image = R.drawable.twenty_goat_group

            ),
            ShedDetails(
                id = 5,
                groupName = "५० माउ बाख्राको वथान",
                groupNumber = 50,
                padaPadiNumberTill3Months = 30,
                padaNumberTill3MonthsTo12Months = 63,
                padiNumberTill3MonthsTo7Months = 27,
                image = R.drawable.fifty_goat_group

            )
        ).toList()

        //group details
        val groupDetailItemList = arrayOf(
            GroupDetails(
                id = 1,
                name = "पाठा पाठी (जन्मे देखी ३ महिना सम्मको)",
                internalArea = .4,
                externalArea = .6
            ),
            GroupDetails(
                id = 2,
                name = "पाठा खसी संख्या (३ देखि १२ महिना सम्मको)",
                internalArea = 1.0,
                externalArea = 1.5
            ),
            GroupDetails(
                id = 3,
                name = "पाठी संख्या (३ देखि ७ महिना सम्मको)",
                internalArea = 1.0,
                externalArea = 1.5
            ),
            GroupDetails(
                id = 4,
                name = "ब्यस्क माउ ब्राखा",
                internalArea = 1.5,
                externalArea = 3.5
            ),
            GroupDetails(
                id = 5,
                name = "ब्याउने बाख्रा",
                internalArea = 2.0,
                externalArea = 0.0
            ),
            GroupDetails(
                id = 6,
                name = "ब्यस्क विउ बोका",
                internalArea = 2.5,
                externalArea = 3.0
            ),
            GroupDetails(
                id = 7,
                name = "विरामी बाख्रा",
                internalArea = 2.0,
                externalArea = 0.0
            )
        ).toList()

        //fish culture technology
        val fishTechnologyList = arrayOf(
            FishCultureTechnology(
                id = 1,
                name = application.getString(R.string.simple_technology)
            ),
            FishCultureTechnology(
                id = 2,
                name = application.getString(R.string.half_intense_technology)
            ),
            FishCultureTechnology(
                id = 3,
                name = application.getString(R.string.full_intense_technology)
            )
        ).toList()


        //fish culture
        val groupFishCultureItemList = arrayOf(
            //simple technology
            FishCulture(
                id = 1,
                productionMaterial = "माछा भुरा",
                unit = "गोटा",
                firstValue = 7000.0,
                secondValue = null,
                valueBetweenFirstAndSecond = null,
                contentAtTheLast = "गोटा राख्ने",
                isSimpleMethod = true,
                isOnlyHalfIntense = false,
                isOnlyFullIntense = false
            ),
            //half intensive technology
            FishCulture(
                id = 2,
                productionMaterial = "माछा भुरा",
                unit = "गोटा",
                firstValue = 10000.0,
                secondValue = null,
                valueBetweenFirstAndSecond = null,
                contentAtTheLast = "",
                isSimpleMethod = false,
                isOnlyHalfIntense = true,
                isOnlyFullIntense = false
            ),
            //full intensive technology
            FishCulture(
                id = 3,
                productionMaterial = "माछा भुरा",
                unit = "गोटा",
                firstValue = 15000.0,
                secondValue = null,
                valueBetweenFirstAndSecond = null,
                contentAtTheLast = "",
                isSimpleMethod = false,
                isOnlyHalfIntense = false,
                isOnlyFullIntense = true
            ),
            //half and full intensive technology
            FishCulture(
                id = 4,
                productionMaterial = "चुन",
                unit = "के.जी.",
                firstValue = 500.0,
                secondValue = null,
                valueBetweenFirstAndSecond = null,
                contentAtTheLast = "के.जी. प्रति वर्ष/ आवश्यकता अनुसार राख्ने",
                isSimpleMethod = false,
                isOnlyHalfIntense = true,
                isOnlyFullIntense = true
            ),
            FishCulture(
                id = 5,
                productionMaterial = "कम्पोष्ट मल",
                unit = "के.जी.",
                firstValue = 2000.0,
                secondValue = 2500.0,
                valueBetweenFirstAndSecond = "देखि",
                contentAtTheLast = "के.जी. प्रति वर्ष/ पटक पटक गरि आवश्यकता अनुसार राख्ने",
                isSimpleMethod = false,
                isOnlyHalfIntense = true,
                isOnlyFullIntense = true
            ),
            FishCulture(
                id = 6,
                productionMaterial = "नाइट्रोजन मल (युरीया)",
                unit = "के.जी.",
                firstValue = 220.0,
                secondValue = null,
                valueBetweenFirstAndSecond = null,
                contentAtTheLast = "के.जी. प्रति वर्ष/ पटक पटक गरि आवश्यकता अनुसार राख्ने",
                isSimpleMethod = false,
                isOnlyHalfIntense = true,
                isOnlyFullIntense = true
            ),
            FishCulture(
                id = 7,
                productionMaterial = "फस्फोरस मल (डिएपी)",
                unit = "के.जी.",
                firstValue = 345.0,
                secondValue = null,
                valueBetweenFirstAndSecond = null,
                contentAtTheLast = "के.जी. प्रति वर्ष/ पटक पटक गरि आवश्यकता अनुसार राख्ने",
                isSimpleMethod = false,
                isOnlyHalfIntense = true,
                isOnlyFullIntense = true
            ),
            FishCulture(
                id = 8,
                productionMaterial = "स्व निर्मित तयारी दाना (२५ प्रतिशत पिना तथा ७५ प्रतिशत) धानको ढुटो मिश्रण भएको वा कारखानाबाट निर्मित दाना",
                unit = "के.जी.",
                firstValue = 2500.0,
                secondValue = 3000.0,
                valueBetweenFirstAndSecond = "देखि",
                contentAtTheLast = "के.जी. प्रति वर्ष/ दैनिक आवश्यकता अनुसार दिने",
                isSimpleMethod = false,
                isOnlyHalfIntense = true,
                isOnlyFullIntense = true
            ),
            FishCulture(
                id = 9,
                productionMaterial = "दैनिक दिनु पर्ने दानाको उपयुक्त परिमाण",
                unit = "के.जी.",
                firstValue = null,
                secondValue = null,
                valueBetweenFirstAndSecond = null,
                contentAtTheLast = "माछाको तौल बराबर ५ प्रतिशत दाना दिने अर्थात् १०० के.जी. माछा भए ५ के.जी. दाना दिने",
                isSimpleMethod = false,
                isOnlyHalfIntense = true,
                isOnlyFullIntense = true
            ),
        ).toList()

        //pH indicator list
        val phIndicatorList = listOf(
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
                id = 1,
                name = application.getString(R.string.nitrogen),
                type1 = "High",
                type2 = "Moderate",
                type3 = "Low"
            ),
            ChemicalCompound(
                id = 2,
                name = application.getString(R.string.phosphorous),
                type1 = "High",
                type2 = "Moderate",
                type3 = "Low"
            ),
            ChemicalCompound(
                id = 3,
                name = application.getString(R.string.potassium),
                type1 = "High",
                type2 = "Moderate",
                type3 = "Low"
            ),
            ChemicalCompound(
                id = 4,
                name = application.getString(R.string.soil_Texture),
                type1 = "Loam",
                type2 = "Sandy Loam",
                type3 = "Clay Loam"
            ),
            ChemicalCompound(
                id = 5,
                name = application.getString(R.string.organic_Matter),
                type1 = "High",
                type2 = "Moderate",
                type3 = "Low"
            ),
            ChemicalCompound(
                id = 6,
                name = application.getString(R.string.region_area),
                type1 = "Hill",
                type2 = "Terai"
            )
        ).toList()


        // The pH labels place the numeric marks 0, 6, 7, 8 and 14 with two text labels between
        // them, seven entries in all, in scale order.
        state.phIndicatorItemList.value = phIndicatorList
        setState(state)
        // Holds six compounds. Five of them set type1 to type3, while the region entry (id 6) sets
        // only type1 and type2.
        state.dataListOfChemicalCompound.value = compoundList
        setState(state)
        // The rows carry flags for which technology they belong to. Rows 1, 2 and 3 each belong to
        // a single technology, and rows 4 to 9 belong to both the half and the full intense
        // technology. Rows 5 and 8 hold a range, with valueBetweenFirstAndSecond between
        // firstValue and secondValue, and row 9 has no numbers, only text.
        state.dataListOfFishCulture.value = groupFishCultureItemList
        setState(state)
        // Holds three technologies with ids 1 to 3: simple, half intense and full intense,
        // matching the order of the flags on the fish culture rows.
        state.dataListOfFishCultureTechnology.value = fishTechnologyList
        setState(state)
        // Holds seven goat groups, each with an internalArea and an externalArea. Ids 5 and 7 have
        // an externalArea of 0.0.
        state.dataListOfGroupDetails.value = groupDetailItemList
        setState(state)
        state.dataListOfShedDetails.value = shedDetailItemList
        setState(state)
        // The tool list is published last, with four entries in the order shed, feed, fish and
        // fertilizer. Each list gets its own setState, so observers can see the lists arrive one
        // at a time.
        state.dataListOfToolItem.value = toolItemList
        setState(state)

    }
}
