/*
 * Builds a fish-culture calculator screen: a form takes a length and width or a total area plus a
 * technology choice, and a table scales each production material's amount to that area. All values
 * live as observable fields on ToolsState, read through the uiState lambda. Typed edits go out as
 * ToolsEvent values, while the focus-loss handlers and the dispose step write derived or cleared
 * values straight into those fields. The table appears only once a technology index other than -1
 * is chosen and the area text is non-empty. It filters the fish culture list by that technology's
 * flag and scales each stored amount by area / 10000.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color.Companion.Black
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.common.TableCell
import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent
import com.fenriria.geokrishi.partner.features.tools.model.FishCulture
import com.fenriria.geokrishi.partner.features.tools.model.FishCultureTechnology
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState
import com.fenriria.geokrishi.partner.ui.theme.lightDarkBrown
import com.fenriria.geokrishi.partner.ui.theme.LightGrey as lightGrey
import com.fenriria.geokrishi.partner.ui.theme.MediumGreen as mediumGreen
import com.fenriria.geokrishi.partner.utils.CustomFontSize
import com.fenriria.geokrishi.partner.utils.DoubleOperation

/**
 * Stacks the heading, the input form and the result table in one vertically scrollable column,
 * with imePadding so the fields can sit above the on-screen keyboard. Both children get the same
 * uiState lambda and event handler, so the table reacts as soon as the form changes length, width,
 * area or the selected technology.
 */
@Composable
fun FishCultureScreenNew(
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .imePadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HeadingTextCompo(
            text = context.getString(R.string.fish_calculator_heading),
            fontSize = CustomFontSize.largeFontSize(true),
            modifier = Modifier.padding(bottom = 10.dp),
            color = White,
            fontWeight = FontWeight.Bold
        )

        AreaInputFormNew(uiState, onHandleEvent)

        FishCultureResultNew(uiState, onHandleEvent)


    }
}

/**
 * Draws the amounts table for the chosen technology, or nothing at all while no technology is
 * selected or the area text is empty.
 */
@Composable
fun FishCultureResultNew(
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit
) {
    val dataListOfFishCulture = uiState().dataListOfFishCulture.collectAsState().value
    val context = LocalContext.current
    Box(
        modifier = Modifier.fillMaxWidth(1F),
        contentAlignment = Alignment.TopStart
    ) {
        // -1 stands for no technology selected; the whole Box stays empty in that case.
        if (uiState().selectedFishCultureTechnologyIndex.collectAsState().value != -1) {
            // Indexes 0, 1 and 2 pick the simple, half-intense and full-intense items. Any other
            // index gives an empty list, so only the header row and the extra note would show.
            val currentFishCultureDataNew = getCurrentFishCultureDataNew(
                dataListOfFishCulture,
                uiState().selectedFishCultureTechnologyIndex.collectAsState().value
            )

            // Only the text length is checked, so an area of "0" still shows the table, with every
            // amount at 0.00.
            if (uiState().areaFromLengthAndWidth.collectAsState().value.length > 0) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, top = 10.dp, end = 10.dp)
                        .background(White),
                    horizontalAlignment = Alignment.Start
                ) {
                    // These weights must match the ones passed to each body row below, or the
                    // header cells and value cells would not line up.
                    FishCultureTableHeaderNew(0.2f, 0.6f)

                    // The serial comes from indexOf, which compares with equals. Two items that
                    // compare equal would both get the serial of the first one.
                    currentFishCultureDataNew.forEach { item ->
                        FishCultureTableBodyNew(
                            uiState,
                            onHandleEvent,
                            item,
                            0.2f,
                            0.6f,
                            currentFishCultureDataNew.indexOf(item)
                        )
                    }

                    // Only technologies 0 and 2 have a note. For index 1 the heading below renders
                    // an empty string.
                    var extraInfo = ""

                    when (uiState().selectedFishCultureTechnologyIndex.collectAsState().value) {
                        0 -> {
                            extraInfo =
                                context.getString(R.string.no_more_mgmt_for_calf_fish_for_simple_technology)
                        }

                        2 -> {
                            extraInfo =
                                context.getString(R.string.extra_info_for_calf_fish_for_full_intense_technology)
                        }
                    }

                    HeadingTextCompo(
                        text = extraInfo,
                        fontSize = CustomFontSize.smallFontSize(true),
                        modifier = Modifier
                            .padding(vertical = 10.dp)
                            .fillMaxWidth(),
                        align = TextAlign.Center,
                        color = Black,
                    )
                }
            }
        }
    }
}

/**
 * Renders one table row: a 1-based serial number, the material name, and a text built from up to
 * two scaled amounts, an optional joining text and a closing text.
 */
@Composable
fun FishCultureTableBodyNew(
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit,
    item: FishCulture,
    serialColumnWeight: Float,
    textColumnWeight: Float,
    index: Int,
) {
    val areaFromLengthAndWidthStr = uiState().areaFromLengthAndWidth.collectAsState().value
    // A blank area counts as 0, so every scaled amount shows as 0.00; a decimal area such as "12.5"
    // scales as it is.
    val areaFromLengthAndWidth = (if (areaFromLengthAndWidthStr.isNullOrEmpty()) 0.0 else areaFromLengthAndWidthStr.toDouble())

    // Divides the stored amount by 10000 and multiplies by the area. For example, firstValue 20000
    // with area 150 gives 2 × 150, shown as "300.00 " with a trailing space. A null amount
    // contributes nothing.
    val firstValueStr = if (item.firstValue != null) "${
        String.format(
            "%.2f",
            item.firstValue!! / 10000 * areaFromLengthAndWidth
        )
    } " else ""
    // The joining text gets a space on each side, so it stays apart from the amounts around it
    // even when an amount is missing.
    val valueBetweenFirstAndSecondStr = if (item.valueBetweenFirstAndSecond != null) " ${item.valueBetweenFirstAndSecond} " else ""
    val secondValueStr = if (item.secondValue != null) "${
        String.format(
            "%.2f",
            item.secondValue!! / 10000 * areaFromLengthAndWidth
        )
    } " else ""
    val contentAtTheLast = item.contentAtTheLast
    // For example, amounts 20000 and 30000 with joining text "-" and area 150 give "300.00  -
    // 450.00 " followed by contentAtTheLast.
    val finalValue = "$firstValueStr$valueBetweenFirstAndSecondStr$secondValueStr$contentAtTheLast"

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .border(0.3.dp, color = lightGrey)
            .background(White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Serial numbers start at 1, so the first filtered item shows "1".
        TableCell(
            text = (index + 1).toString(),
            weight = serialColumnWeight,
            maxLines = 2,
        )
        // productionMaterial must be non-null for every displayed item; the !! throws otherwise.
        TableCell(
            text = (item.productionMaterial)!!,
            weight = textColumnWeight,
            maxLines = 5,
        )
        TableCell(
            text = finalValue,
            weight = textColumnWeight,
            maxLines = 5,
        )
    }
}

/**
 * Draws the green header row with the serial, material and total amount titles, using the same
 * column weights as the body rows.
 */
@Composable
fun FishCultureTableHeaderNew(
    serialColumnWeight: Float,
    textColumnWeight: Float,
) {
    val context = LocalContext.current
    // The header has 10dp vertical padding, while the body rows have none. Because background
    // comes after padding, the green fills only the area inside the padding.
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 10.dp)
            .background(mediumGreen),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        TableCell(
            text = context.getString(R.string.serial_number),
            weight = serialColumnWeight,
            color = White,
            fontSize = CustomFontSize.smallFontSize(true),
        )
        TableCell(
            text = context.getString(R.string.production_material),
            weight = textColumnWeight,
            color = White,
            fontSize = CustomFontSize.smallFontSize(true),
        )
        TableCell(
            text = context.getString(R.string.total_amount),
            weight = textColumnWeight,
            color = White,
            fontSize = CustomFontSize.smallFontSize(true),
        )
    }
}

/**
 * Returns a new ArrayList of the items whose flag matches the technology index. A null list or an
 * index outside 0 to 2 gives an empty list. Each item's flag for the chosen index must be
 * non-null, since !! throws on null. For example, index 1 keeps only the items whose
 * isOnlyHalfIntense is true.
 */
fun getCurrentFishCultureDataNew(
    fishCultureList: List<FishCulture>?,
    index: Int
): ArrayList<FishCulture> {
    return if (fishCultureList == null) {
        ArrayList()
    } else {
        val data = when (index) {
            0 -> {
                fishCultureList.filter { it.isSimpleMethod!! }
            }

            1 -> {
                fishCultureList.filter { it.isOnlyHalfIntense!! }
            }

            2 -> {
                fishCultureList.filter { it.isOnlyFullIntense!! }
            }

            else -> {
                ArrayList<FishCulture>()
            }
        }

        // Copies the filtered result into an ArrayList to match the declared return type.
        ArrayList(data)
    }
}

/**
 * Collects length and width, or a total area, and the technology choice. Typed text is sent
 * through onHandleEvent, while the focus handlers fill empty derived fields directly. When the
 * form leaves composition, it blanks every entered and derived value.
 */
@Composable
fun AreaInputFormNew(
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit
) {
    val context = LocalContext.current

    // A null technology list leaves the chip row below empty.
    val tecList = uiState().dataListOfFishCultureTechnology.collectAsState().value
    val focusManager = LocalFocusManager.current
    Box(
        modifier = Modifier.fillMaxWidth(0.75f),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp)
                .background(lightDarkBrown),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HeadingTextCompo(
                text = context.getString(R.string.put_in_meter),
                fontSize = CustomFontSize.mediumFontSize(true),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                color = White
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Card(
                    modifier = Modifier.fillMaxWidth(0.45f),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = White,
                ) {
                    TextField(
                        value = uiState().length.collectAsState().value,
                        onValueChange = { value: String ->
                            onHandleEvent(ToolsEvent.OnLengthChanged(value))
                        },
                        modifier = Modifier
                            .onFocusChanged { state ->
                                // Once the length field loses focus, derive the area if none was entered
                                if (!state.isFocused) {
                                    // The area is derived only when the area field is empty, so an
                                    // area the user typed is never overwritten when focus moves
                                    // off the length field.
                                    if (uiState().areaFromLengthAndWidth.value.isNullOrEmpty()) {
                                        uiState().areaFromLengthAndWidth.value =
                                            DoubleOperation.calculateAreaFromLengthAndWidth(
                                                (uiState().length.value),
                                                (uiState().width.value)
                                            )
                                    }
                                }
                            },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        keyboardActions = KeyboardActions(
                            onDone = { focusManager.clearFocus() }
                        ),
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = Black,
                            backgroundColor = White
                        ),
                        shape = RoundedCornerShape(10.dp),
                        singleLine = true,
                        label = {
                            Text(
                                text = context.getString(R.string.length_label),
                                fontSize = CustomFontSize.smallFontSize(true),
                            )
                        }
                    )
                }
                // Within the Row, the length card takes 45% of the width. This spacer takes 10% of
                // what is left, and the width card fills the rest.
                Spacer(Modifier.fillMaxWidth(0.1f))
                Card(
                    modifier = Modifier.fillMaxWidth(1F),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = White,
                ) {
                    TextField(
                        value = uiState().width.collectAsState().value,
                        onValueChange = { value: String ->
                            onHandleEvent(ToolsEvent.OnWidthChanged(value))
                        },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        keyboardActions = KeyboardActions(
                            onDone = { focusManager.clearFocus() }
                        ),
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = Black,
                            backgroundColor = White,
                        ),
                        shape = RoundedCornerShape(10.dp),
                        singleLine = true,
                        label = {
                            Text(
                                text = context.getString(R.string.width_label),
                                fontSize = CustomFontSize.smallFontSize(true),
                            )
                        }
                    )
                }
            }

            // Both values are read during composition, so the AreaChanged event below goes out on
            // each recomposition of this form while both fields hold text, not only when they
            // change. The event's handling has to give the same result when repeated.
            val lengthStr = uiState().length.collectAsState().value
            val widthStr = uiState().width.collectAsState().value
            if (!lengthStr.isNullOrEmpty() && !widthStr.isNullOrEmpty()) {
                onHandleEvent(ToolsEvent.AreaChanged)
            }

            HeadingTextCompo(
                text = context.getString(R.string.or),
                fontSize = CustomFontSize.mediumFontSize(true),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                color = White,
                fontWeight = FontWeight.Bold
            )

            HeadingTextCompo(
                text = context.getString(R.string.put_total_area),
                fontSize = CustomFontSize.mediumFontSize(true),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                color = White
            )

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = White,
            ) {
                // Leaving this field with an area filled in derives the rounded area and the two
                // land units, but only for the fields that are still empty.
                TextField(
                    value = uiState().areaFromLengthAndWidth.collectAsState().value,
                    onValueChange = { value: String ->
                        onHandleEvent(ToolsEvent.OnAreaChanged(value))
                    },
                    modifier = Modifier
                        .onFocusChanged { state ->
                            // Once the area field loses focus with an area in it, fill in the
                            // derived land units
                            if (!state.isFocused && uiState().areaFromLengthAndWidth.value.isNotEmpty()) {
                                if (uiState().oneDecimalArea.value.isNullOrEmpty())
                                    // Rounds the area to one decimal place, for example "1234.56"
                                    // becomes "1234.6". String.format uses the default locale, so
                                    // the decimal separator follows the device settings.
                                    uiState().oneDecimalArea.value = String.format(
                                        "%.1f",
                                        uiState().areaFromLengthAndWidth.value.toDouble()
                                    )
                                if (uiState().landUnit.value.isNullOrEmpty())
                                    uiState().landUnit.value =
                                        DoubleOperation.getInBigha(uiState().areaFromLengthAndWidth.value.toDouble())
                                if (uiState().landUnitOther.value.isNullOrEmpty())
                                    uiState().landUnitOther.value = DoubleOperation.getInKattha(
                                        area = uiState().areaFromLengthAndWidth.value.toDouble(),
                                        bigha = uiState().landUnit.value.toDouble()
                                    )
                            }
                        },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    keyboardActions = KeyboardActions(
                        onDone = { focusManager.clearFocus() }
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Black,
                        backgroundColor = White
                    ),
                    shape = RoundedCornerShape(10.dp),
                    singleLine = true,
                    label = {
                        Text(
                            text = context.getString(R.string.area_label),
                            fontSize = CustomFontSize.smallFontSize(true),
                        )
                    }
                )
            }

            HeadingTextCompo(
                text = context.getString(R.string.choose_technology),
                fontSize = CustomFontSize.smallFontSize(true),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                color = White
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 10.dp, top = 0.dp, end = 0.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // One FishCultureTechnologyItem is drawn per technology in a horizontal lazy list.
                // Selection goes through the same uiState and event handler, which sets the index
                // the result table watches.
                tecList?.let { technologyList ->
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        items(technologyList) { item: FishCultureTechnology ->
                            FishCultureTechnologyItem(item, uiState, onHandleEvent)
                        }
                    }
                }
            }
        }
    }

    // The Unit key means the effect is set up once per entry into composition, and onDispose runs
    // when the form leaves the screen.
    DisposableEffect(Unit) {
        onDispose {
            // Resets the six entered and derived fields to "", so the next visit starts with a
            // blank form and the table stays hidden until a new area is given. The selected
            // technology index is not reset here.
            uiState().apply {
                areaFromLengthAndWidth.value = ""
                oneDecimalArea.value = ""
                length.value = ""
                width.value = ""
                landUnit.value = ""
                landUnitOther.value = ""
            }
        }
    }
}
