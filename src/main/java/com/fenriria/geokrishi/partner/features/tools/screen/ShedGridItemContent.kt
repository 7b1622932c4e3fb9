/*
 * Draws one lazy-grid cell as an image card for a shed group and turns a click on it into a
 * ToolsEvent. ShedDataItem builds a ShedGridItemContent with shedList passed as both lists, then
 * calls invoke with the grid index inside with(...). invoke reads the entry at that index and
 * shows a CardWithImageText only when its groupName is non-null. The card's action forwards
 * whatever index the card reports to onHandleEvent as ToolsEvent.OnSelectShedData.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent
import com.fenriria.geokrishi.partner.features.tools.model.ShedDetails

/**
 * Draws one grid cell from items, while the click index is looked up in shedList, so the two lists
 * can differ.
 */
internal class ShedGridItemContent(
    val items: List<ShedDetails>,
    val shedList: List<ShedDetails>,
    val onHandleEvent: (ToolsEvent) -> Unit,
    dirty: Int,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // items[index] throws IndexOutOfBoundsException when index is outside items.
        val details = items[index]
        // An entry with a null groupName emits nothing, which leaves that grid cell empty.
        details.groupName?.let {
            // The painter loads details.image asynchronously. The action lambda below is
            // remembered with onHandleEvent as its key, so it is rebuilt only when the handler
            // changes.
            val image = rememberAsyncImagePainter(details.image)
            // currentIndex is found by equality in shedList, so it is -1 when details is absent
            // there, and the first match when duplicates exist.
            CardWithImageText(
                image = image,
                title = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(275.dp)
                    .padding(horizontal = 32.dp, vertical = 16.dp),
                action = remember(onHandleEvent) {
                    { selected: Int ->
                        onHandleEvent(
                            ToolsEvent.OnSelectShedData(index = selected),
                        )
                    }
                },
                index = shedList.indexOf(details),
                fontSize = 30.sp,
                contentScale = ContentScale.Fit,
                imageShape = RoundedCornerShape(0.dp),
                maxLines = 3,
                imageSize = 147.dp,
            )
        }
    }
}

/**
 * item is not read here; the cell is taken from shedList by index. The card's index is the first
 * position of an equal entry in shedList, which differs from index only when an earlier entry is
 * equal.
 */
@Composable
fun LazyGridItemScope.ShedDataItem(
    item: ShedDetails,
    shedList: List<ShedDetails>,
    onHandleEvent: (ToolsEvent) -> Unit,
    index: Int
) {
    with(ShedGridItemContent(shedList, shedList, onHandleEvent, 0)) {
        invoke(index)
    }
}
