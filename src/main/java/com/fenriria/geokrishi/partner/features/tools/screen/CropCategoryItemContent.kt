/*
 * Renders one crop from items as a selectable image card in a lazy list, given the item scope and
 * a position i. Selection is tracked by the crop's position in list, read from uiState's
 * selectedCropIndex state flow. Tapping a card that is not already selected sends
 * ToolsEvent.CropFetchComposition through onHandleEvent. The image loads asynchronously through
 * Coil, and a remembered flag shows the card's loader until the request finishes.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.tools.event.ToolsEvent
import com.fenriria.geokrishi.partner.features.tools.model.Crop
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState

/**
 * uiState is a getter, so every call reads the ToolsState it returns at that moment, both in the
 * tap guard and in the selection check.
 */
class CropCategoryItemContent(
    private val items: List<Crop>,
    private val uiState: () -> ToolsState,
    private val list: List<Crop>,
    private val onHandleEvent: (ToolsEvent) -> Unit,
    private val dirty: Int,
) {
    /**
     * The returned index is the crop's position in list, not i. For example, i = 0 in a filtered
     * items list may map to index 4 in list.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, i: Int) {
        // Throws if i falls outside items, so the lazy list must only pass positions within items.
        val crop = items[i]
        // Image load state; cleared once the painter succeeds or fails
        var isLoading by remember { mutableStateOf(true) }
        // The tap guard compares against the flow's current value: with selection 3, tapping index
        // 3 sends nothing, while index 5 sends the fetch. collectAsState makes the card recompose
        // when the selection changes. list.indexOf matches by equality and gives -1 for a crop
        // missing from list.
        CardWithImageText(
            image = rememberAsyncImagePainter(
                model = crop.photo,
                onSuccess = {
                    isLoading = false
                },
                onError = {
                    isLoading = false
                }
            ),
            title = crop.name,
            imageSize = 80.dp,
            fontSize = 18.sp,
            action = { index ->
                if (uiState().selectedCropIndex.value != index)
                    onHandleEvent(ToolsEvent.CropFetchComposition(index, crop))
            },
            modifier = Modifier.size(130.dp),
            isSelected = uiState()
                .selectedCropIndex
                .collectAsState().value == list.indexOf(crop),
            index = list.indexOf(crop),
            contentScale = ContentScale.FillWidth,
            imageShape = RoundedCornerShape(0),
            maxLines = 2,
            isImageLoader = isLoading,
        )
    }
}
