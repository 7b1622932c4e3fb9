/*
 * Builds the fertilizer calculator screen and the cards used to show its result.
 * FertilizerCalculationScreenNew reads the crop, crop-detail, compound and pH-indicator lists from
 * ToolsState. It lets the user pick a crop, set compound levels and type a pH, then sends Submit.
 * The result appears in a dialog, built from dataGovFCRes, for as long as
 * isShowCropInfoDetailDialogue is true. SetGovFertilizerDataNew and SetGovFcDetailItem draw
 * nothing when displayView is false, and CardElement is one coloured amount card.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.ButtonCompo
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent
import com.fenriria.geokrishi.partner.features.tools.model.GovFCDetail
import com.fenriria.geokrishi.partner.features.tools.model.GovFCRes
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState
import com.fenriria.geokrishi.partner.utils.CustomFontSize

/**
 * Crop choice, its recommended nutrients, the soil levels and the pH; submitting shows the
 * fertilizer amounts in a dialog.
 */
@Composable
fun FertilizerCalculationScreenNew(
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit
) {
    // LocalContext supplies getString for the labels, so the texts follow the current resources.
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Each of the four collected lists is nullable, and a null one just leaves its section out of
    // the grid.
    val cropList = uiState().dataListOfCrop.collectAsState().value
    val cropInfoDetail = uiState().dataCropInfoDetail.collectAsState().value
    val compoundList = uiState().dataListOfChemicalCompound.collectAsState().value
    val phIndicatorList = uiState().phIndicatorItemList.collectAsState().value

    // The grid has two columns, but the header and pH blocks span the full line, so only the
    // compound choices sit two to a row.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
    ) {
        // The header cell stacks the title, the crop row and the crop nutrient lines.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column(modifier = Modifier.fillMaxWidth()) {
                HeadingTextCompo(
                    text = context.getString(R.string.fertilizer_calculator),
                    fontSize = CustomFontSize.largeFontSize(true),
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
                cropList?.let { list ->
                    LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                        // CropCategoryItemContent is built with the crop list and the handler,
                        // then invoked with the item scope and index to draw one crop.
                        items(list.size) { index ->
                            CropCategoryItemContent(list, uiState, list, onHandleEvent, 0)(this, index)
                        }
                    }
                }
                // Draws one heading each for nitrogen, phosphorous and potassium from the crop
                // detail. A missing value prints a dash, so nKgPerRopani 2.5 gives "name: 2.5
                // unit" and null gives "name: - unit".
                cropInfoDetail?.let { detail ->
                    val unit = context.getString(R.string.kgPerRopani)
                    listOf(
                        context.getString(R.string.nitrogen) to detail.nKgPerRopani,
                        context.getString(R.string.phosphorous) to detail.pKgPerRopani,
                        context.getString(R.string.potassium) to detail.kKgPerRopani
                    ).forEach { (name, value) ->
                        HeadingTextCompo(
                            text = "$name: ${value ?: "-"} $unit",
                            fontSize = CustomFontSize.mediumFontSize(true),
                            modifier = Modifier.padding(top = 10.dp),
                            color = Color.White
                        )
                    }
                }
            }
        }

        // One grid cell per compound, each drawn by ElementSelectionItem from the list and its
        // index.
        compoundList?.let { list ->
            items(list.size) { index ->
                ElementSelectionItem(list, index, context, uiState, onHandleEvent)
            }
        }

        item(span = { GridItemSpan(maxLineSpan) }) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
            ) {
                // PhValueHeading is built from the state and invoked to draw the pH title.
                PhValueHeading(uiState)()
                // The pH indicator cells are spread across the width by SpaceBetween.
                phIndicatorList?.let { list ->
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        items(list.size) { index ->
                            with(PhIndicatorItemContent(list)) { invoke(index) }
                        }
                    }
                }
                // The field shows phValue and hands edits to PhValueChangeHandler. The number
                // keyboard is only a hint, so pasted or other text can still reach the handler.
                // Done goes to PhValueImeAction with the focus manager.
                TextField(
                    value = uiState().phValue.collectAsState().value,
                    onValueChange = PhValueChangeHandler(uiState),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    keyboardActions = KeyboardActions(onDone = PhValueImeAction(focusManager)),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = Color.Black,
                        backgroundColor = Color.White
                    ),
                    shape = RoundedCornerShape(10.dp),
                    singleLine = true,
                    label = {
                        Text(
                            text = "पी.एच. मान",
                            fontSize = CustomFontSize.smallFontSize(true),
                        )
                    }
                )
                // Submit only sends the event. The dialog below appears only once
                // isShowCropInfoDetailDialogue turns true.
                ButtonCompo(isExpanded = true, title = "हिसाब गर्नुहोस्") {
                    onHandleEvent(ToolsEvent.Submit)
                }
            }
        }
    }

    // The dialog content gets the dataGovFCRes collected at this composition and a
    // GovJtaFertilizerUiState built from the state.
    if (uiState().isShowCropInfoDetailDialogue.collectAsState().value) {
        Dialog(onDismissRequest = GovJtaFertilizerElementsResultScreenNewNoOp) {
            GovJtaResultContent(
                uiState().dataGovFCRes.collectAsState().value,
                GovJtaFertilizerUiState(uiState),
                context
            )()
        }
    }
}

/**
 * The five fertilizer amounts as cards, under a title whose close button runs
 * setGovFertilizerData.
 */
@Composable
fun SetGovFertilizerDataNew(
    govFCRes: GovFCRes,
    displayView: Boolean,
    setGovFertilizerData: () -> Unit
) {
    val context = LocalContext.current
    // Nothing is drawn when displayView is false.
    if (displayView) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                HeadingTextCompo(
                    text = context.getString(R.string.fertilizer_calculator),
                    fontSize = CustomFontSize.mediumFontSize(true),
                    fontWeight = FontWeight.Bold
                )
                // The close icon calls setGovFertilizerData directly, and the cancel string serves
                // as its content description.
                IconButton(onClick = setGovFertilizerData) {
                    Icon(Icons.Default.Close, contentDescription = context.getString(R.string.cancel))
                }
            }
            // The grid is capped at 600dp high, so extra content scrolls inside it rather than
            // stretching the column.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 600.dp)
            ) {
                // Five cells, one per amount field in GovFCRes; FertilizerAmountCard receives the
                // result and is invoked with each index.
                items(5) { index ->
                    with(FertilizerAmountCard(context, govFCRes, true)) { invoke(index) }
                }
            }
        }
    }
}

@Composable
fun SetGovFcDetailItem(
    govFCDetail: GovFCDetail,
    displayView: Boolean
) {
    // A missing name or value shows as empty text, and nothing is drawn when displayView is false.
    if (displayView) {
        RowTextComponent(true, govFCDetail.name ?: "", govFCDetail.value ?: "")
    }
}

/**
 * One result card, showing title, value and unit in white and centred on the given colour, with
 * small, medium and large fonts that grow when isExpanded.
 */
@Composable
fun CardElement(
    color: Color,
    title: String,
    value: String?,
    unit: String,
    isExpanded: Boolean
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(6.dp),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = color
    ) {
        Column(
            modifier = Modifier.padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HeadingTextCompo(
                text = title,
                fontSize = CustomFontSize.mediumFontSize(isExpanded),
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
            // A null value shows as empty, and the value and unit wrap to at most two lines.
            HeadingTextCompo(
                text = value ?: "",
                fontSize = CustomFontSize.largeFontSize(isExpanded),
                color = Color.White,
                maxLines = 2
            )
            HeadingTextCompo(
                text = unit,
                fontSize = CustomFontSize.smallFontSize(isExpanded),
                color = Color.White,
                maxLines = 2
            )
        }
    }
}
