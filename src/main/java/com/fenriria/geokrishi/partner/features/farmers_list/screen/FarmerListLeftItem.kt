/*
 * Renders one crop card for the left grid and reports taps as GetFarmerListByCrop events carrying
 * the crop and its list position. The position comes from cropList.indexOf, which matches by
 * equality. Duplicate crops therefore all resolve to the first matching index, and a crop missing
 * from cropList gets -1. Because selectedCropIndex is read through collectAsState, the highlight
 * is recomputed whenever that value changes.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.farmers_list.event.FarmerListEvent
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerCrop
import com.fenriria.geokrishi.partner.features.farmers_list.state.FarmerListState

/**
 * Draws one crop card in the left grid; selection is compared by position in cropList.
 */
@Composable
fun FarmerListLeftItem(
  item: FarmerCrop,
  isExpanded: Boolean,
  uiState: Function0<FarmerListState>,
  cropList: List<FarmerCrop>,
  onHandleEvent: Function1<FarmerListEvent, Unit>,
) {
    // A card is selected when its index equals selectedCropIndex. For example, with cropList [A,
    // B, C] and selectedCropIndex 2, only C is selected. Expanded layouts use a 20sp title instead
    // of 16sp, and each card is full width and 100dp tall inside 8dp padding.
    Box(modifier = Modifier.padding(8.dp), contentAlignment = Alignment.TopStart) {
      // The card of the currently selected crop is highlighted
      CardWithImageText(
        image = if(!item.photo.isNullOrEmpty()){
           // The photo path is appended to a fixed base string and fetched by Coil; a null or
           // empty photo falls back to farmer_icon.
           rememberAsyncImagePainter(model = "http://cropdata.example" + item.photo)
        }else painterResource(R.drawable.farmer_icon), title = item.nameNepali.toString(),
        imageSize = 48.dp, fontSize = if (isExpanded) 20.sp else 16.sp, action = {
          onHandleEvent.invoke(FarmerListEvent.GetFarmerListByCrop(item, cropList.indexOf(item)))
        }, modifier = Modifier.fillMaxWidth().height(100.dp), isSelected = if (uiState.invoke().selectedCropIndex.collectAsState().value == cropList.indexOf(item)) true else false,
        contentScale = ContentScale.Fit, imageShape = RoundedCornerShape(0.dp))
    }
}
