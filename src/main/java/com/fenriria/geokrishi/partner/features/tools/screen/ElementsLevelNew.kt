/*
 * Draws level choices as one radio group per chemical compound. The six public wrappers differ
 * only in which MutableStateFlow of ToolsState the compound is bound to: nitrogen, phosphorous,
 * potassium, soil texture, organic matter or region. ElementsLevelNew reads that flow to mark the
 * chosen level and writes a tapped level straight into it. The choice therefore lives in the state
 * without an event being sent.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent
import com.fenriria.geokrishi.partner.features.tools.model.ChemicalCompound
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState
import com.fenriria.geokrishi.partner.ui.theme.lightDarkBrown
import com.fenriria.geokrishi.partner.utils.CustomFontSize
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun NitrogenElementsLevelNew(
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit,
    item: ChemicalCompound
) {
    // Binds to nitrogenLevel; the other wrappers follow the same pattern with their own flow.
    ElementsLevelNew(item, uiState().nitrogenLevel)
}

@Composable
fun PhosphorousElementsLevelNew(
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit,
    item: ChemicalCompound
) {
    ElementsLevelNew(item, uiState().phosphorousLevel)
}

@Composable
fun PotassiumElementsLevelNew(
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit,
    item: ChemicalCompound
) {
    ElementsLevelNew(item, uiState().potassiumLevel)
}

@Composable
fun SoilElementsLevelNew(
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit,
    item: ChemicalCompound
) {
    ElementsLevelNew(item, uiState().soilTexture)
}

@Composable
fun OrganicMatterElementsLevelNew(
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit,
    item: ChemicalCompound
) {
    ElementsLevelNew(item, uiState().organicMatter)
}

@Composable
fun RegionElementsLevelNew(
    uiState: () -> ToolsState,
    onHandleEvent: (ToolsEvent) -> Unit,
    item: ChemicalCompound
) {
    ElementsLevelNew(item, uiState().region)
}

/**
 * The compound's name over one choice per level it has; choosing a level stores it in the state.
 */
@Composable
private fun ElementsLevelNew(item: ChemicalCompound, level: MutableStateFlow<String>) {
    // Collecting the flow recomposes this group whenever the stored level changes, so the radio
    // icons follow it.
    val selectedLevel = level.collectAsState().value
    // The first padding sits outside the background as a margin and the second sits inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
            .background(lightDarkBrown)
            .padding(10.dp)
    ) {
        HeadingTextCompo(
            text = item.name ?: "",
            fontSize = CustomFontSize.mediumFontSize(true),
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
        // Null types are dropped, so a compound shows at most three choices. A choice is marked
        // when its text equals the stored level. For example, with types Low and High and a stored
        // level of High, the second shows the selected radio. Tapping a choice writes its type
        // into the flow.
        listOfNotNull(item.type1, item.type2, item.type3).forEach { type ->
            IconToggleButtonComponent(
                type,
                painterResource(if (type == selectedLevel) R.drawable.select_radio else R.drawable.unselect_radio),
                type == selectedLevel
            ) { level.value = type }
        }
    }
}
