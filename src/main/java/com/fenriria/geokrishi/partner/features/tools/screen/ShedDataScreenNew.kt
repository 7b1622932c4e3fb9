/*
 * Shows a heading and a three-column grid of shed entries from ToolsState, and can place a
 * full-screen shed detail dialog on top. ShedDataScreenNew collects dataListOfShedDetails and
 * hands each entry, the whole list, the event callback and the entry's position to ShedDataItem.
 * The dialog needs two flags in order: isShowShedDialogue composes ShowShedDetailDialogueNew, then
 * isShowShedDetailDialogue inside it opens the Dialog. selectedShedIndex from the same state picks
 * the shed entry given to ShedDetailContent.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState
import com.fenriria.geokrishi.partner.ui.theme.MediumGreen

@Composable
fun ShedDataScreenNew(
   uiState: () -> ToolsState,
   onHandleEvent: (ToolsEvent) -> Unit
) {
   // collectAsState subscribes to the flow, so a new list recomposes the grid.
   val dataList by uiState().dataListOfShedDetails.collectAsState()

   Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
   ) {
      HeadingTextCompo(
         text = "तपाईं कती माउ बाख्राको वथानमा बाख्रापालन गर्न चाहनुहुन्छ ?",
         fontWeight = FontWeight.Bold,
         modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 0.dp, bottom = 10.dp),
         color = Color.White,
         fontSize = 32.sp
      )
      // When the list is null the grid is skipped and only the heading shows.
      dataList?.let { shedList ->
         LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
         ){
            // indexOf returns the first equal element, so equal entries all get the first one's
            // position.
            items(shedList){ item ->
               ShedDataItem(item, shedList, onHandleEvent, shedList.indexOf(item))
            }

         }
      }

      if (uiState().isShowShedDialogue.collectAsState().value){
         // remember keyed on uiState reuses the wrapping lambda while the same uiState is passed.
         ShowShedDetailDialogueNew(remember(uiState) { { uiState() } }, true)
      }

   }
}


@Composable
fun ShowShedDetailDialogueNew(
   uiState: () -> ToolsState,
   isExpanded: Boolean
) {

   val context = LocalContext.current
   val shedDetails by uiState().dataListOfGroupDetails.collectAsState()
   val shedDetailOfBaskhar by uiState().dataListOfShedDetails.collectAsState()
   // A null list gives null here; otherwise selectedShedIndex must lie within the list's range, or
   // get throws.
   val selectedItemDetailOfBaskhar  = shedDetailOfBaskhar?.get(uiState().selectedShedIndex.collectAsState().value)
   // These totals are 0.0 on every composition and are passed by value.
   var totalInternalArea = 0.0
   var totalExternalArea = 0.0
   // The two weights passed to ShedDetailContent sum to 1.0.
   val column1Weight = 0.8f
   val column2Weight = 0.2f

if (uiState().isShowShedDetailDialogue.collectAsState().value) {
   // With an empty onDismissRequest, back presses and outside taps do nothing, so the dialog
   // closes only when the state flag turns false.
   Dialog(onDismissRequest = {}) {
      Surface(
         modifier = Modifier.fillMaxSize()
      ) {
         ShedDetailContent(
            isExpanded,
            shedDetails,
            selectedItemDetailOfBaskhar,
            column1Weight,
            column2Weight,
            totalInternalArea,
            totalExternalArea,
            context,
            uiState
         )
      }
   }
}

}

@Composable
fun RowTextComponent(
   isExpanded: Boolean,
   title: String,
   subTitle: String
) {
   Row(
      modifier = Modifier
         .fillMaxWidth()
         .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
         .background(MediumGreen),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top
   ) {
      Text(
         text = title,
         modifier = Modifier.padding(10.dp),
         color = Color.White,
         fontSize = if (isExpanded) 22.sp else 14.sp
      )

      Text(
         text = subTitle,
         modifier = Modifier.padding(10.dp),
         color = Color.White,
         fontSize = if (isExpanded) 22.sp else 14.sp
      )
   }
}
