/*
 * Adds one lazy-list item holding the animal category card. Clicks on the card go to
 * LiveStockClick, which sends GyanEvent.ClickedLiveStock only while selectedLiveStockIndex is not
 * 0. The selection is read from the GyanState supplier on each recomposition, so the card shows as
 * selected once that index flow emits 0.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.krishiGyan.event.GyanEvent
import com.fenriria.geokrishi.partner.features.krishiGyan.state.GyanState

/**
 * This is an extension on LazyListScope that returns the result of item, so it is called directly
 * inside a LazyColumn or LazyRow builder. The context is used only to read the title string.
 */
fun LazyListScope.AnimalCategoryItem(
    context: Context,
    isExpanded: Boolean,
    uiState: () -> GyanState,
    onHandleEvent: (GyanEvent) -> Unit
) = item {

    // Keying remember on both lambdas keeps the same click handler across recompositions. It is
    // rebuilt only when the caller passes a new uiState or onHandleEvent instance.
    val liveStockClick = remember(uiState, onHandleEvent) {
        LiveStockClick(uiState, onHandleEvent)
    }

    // Expanded layout uses a taller card (250dp against 175dp) and larger text (30sp against 16sp).
    // The card is filled only while selectedLiveStockIndex is 0, and both isSelected and index
    // collect the same flow.
    CardWithImageText(
        image = painterResource(id = R.drawable.pashupalan),
        title = context.getString(R.string.title_animal_category),
        imageSize = 100.dp,
        fontSize = if (isExpanded) 30.sp else 16.sp,
        action = liveStockClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(if (isExpanded) 250.dp else 175.dp)
            .padding(horizontal = 32.dp, vertical = 16.dp),
        isSelected = uiState().selectedLiveStockIndex.collectAsState().value == 0,
        index = uiState().selectedLiveStockIndex.collectAsState().value,
        contentScale = ContentScale.Fit,
        imageShape = RoundedCornerShape(0.dp)
    )

}
