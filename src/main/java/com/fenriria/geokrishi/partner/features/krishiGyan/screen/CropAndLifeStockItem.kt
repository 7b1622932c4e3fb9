/*
 * Renders one row of a lazy crop or livestock category list as a card whose image is loaded from
 * the item's image value. A remembered loading flag starts true and is cleared by the painter's
 * success or error callback, and the card is drawn with that flag. On each composition the
 * selection is read from the GyanState's selectedCropIndex, and taps go through a remembered
 * CropCategoryClick that carries the event callback and the item.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.krishiGyan.event.GyanEvent
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem
import com.fenriria.geokrishi.partner.features.krishiGyan.state.GyanState

/**
 * Item content for a lazy list of crop or livestock categories; items supplies the row, while
 * categoryList decides the selection index sent in events.
 */
class CropAndLifeStockItem(
    private val items: List<CropCategoryItem>,
    private val isExpanded: Boolean,
    private val uiState: () -> GyanState,
    private val onHandleEvent: (GyanEvent) -> Unit,
    private val categoryList: List<CropCategoryItem>,
) {

    /**
     * The loading flag, the painter callbacks and the click action are all remembered, so they
     * survive recompositions of the same row slot.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must be a valid position in items, or the lookup
        // throws IndexOutOfBoundsException.
        val item = items[index]
        // Stays true until the image has finished loading or failed
        val isImageLoader = remember { mutableStateOf(true) }
        // Each callback is remembered against the flag object, so the painter gets the same lambda
        // instance on every recomposition and both callbacks write to this row's own flag.
        val painter = rememberAsyncImagePainter(
            model = item.image,
            onSuccess = remember(isImageLoader) {
                { _: AsyncImagePainter.State.Success -> isImageLoader.value = false }
            },
            onError = remember(isImageLoader) {
                { _: AsyncImagePainter.State.Error -> isImageLoader.value = false }
            },
        )
        // The selection index comes from categoryList.indexOf(item), not the row index; an
        // item absent from that list yields -1 and is never shown as selected.
        CardWithImageText(
            image = painter,
            title = item.name.toString(),
            imageSize = (if (isExpanded) 100 else 75).dp,
            fontSize = if (isExpanded) 30.sp else 16.sp,
            action = remember(uiState, onHandleEvent, item) {
                // Rebuilt only when uiState, onHandleEvent or item changes, so a different item
                // gets its own handler while plain recompositions reuse the old one.
                CropCategoryClick(uiState, onHandleEvent, item)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isExpanded) 250.dp else 175.dp)
                .padding(horizontal = 32.dp, vertical = 16.dp),
            isSelected = uiState().selectedCropIndex.collectAsState().value == categoryList.indexOf(item),
            index = categoryList.indexOf(item),
            contentScale = ContentScale.Fit,
            imageShape = RoundedCornerShape(0.dp),
            isImageLoader = isImageLoader.value,
        )
        // Adds 10dp below every card, the last one included, on top of the card's own 16dp
        // vertical padding.
        Spacer(modifier = Modifier.height(10.dp))
    }
}
