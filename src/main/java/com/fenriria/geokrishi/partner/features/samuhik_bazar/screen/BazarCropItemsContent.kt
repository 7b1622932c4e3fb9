/*
 * Renders one crop-category card of a lazy list, picked from items by position, followed by a 10dp
 * gap. Coil loads the image from item.image, and a remembered flag feeds isImageLoader: it starts
 * true and the success and error callbacks each set it false. The highlight compares the state's
 * selectedIndex with the item's position in categoryListItem, not in items, so the two lists may
 * differ. A click goes through BazarCropCategoryClick, which needs a non-null item id.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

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
import coil.compose.rememberAsyncImagePainter
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropCategoryItem
import com.fenriria.geokrishi.partner.features.samuhik_bazar.event.SamuhikBazarEvent
import com.fenriria.geokrishi.partner.features.samuhik_bazar.state.SamuhikBazarState

class BazarCropItemsContent(
    private val items: List<CropCategoryItem>,
    private val isExpanded: Boolean,
    private val onHandleEvent: (SamuhikBazarEvent) -> Unit,
    private val uiState: () -> SamuhikBazarState,
    private val categoryListItem: List<CropCategoryItem>,
) {
    /**
     * index must be valid for items, or items[index] throws.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        // The flag has no remember keys, and only the two load callbacks change it; nothing here
        // sets it back to true.
        val isImageLoader = remember { mutableStateOf(true) }
        // indexOf matches by equals and returns the first hit. For example, with categoryListItem
        // [A, B, C] and item B, both the index and the highlight test use 1. An item missing from
        // categoryListItem gets -1, the same value the all-crops card uses, so it is highlighted
        // whenever no category is chosen.
        CardWithImageText(
            image = rememberAsyncImagePainter(
                model = item.image,
                onSuccess = remember(isImageLoader) { BazarCropImageLoadSuccess(isImageLoader) },
                onError = remember(isImageLoader) { BazarCropImageLoadError(isImageLoader) }
            ),
            title = item.name.toString(),
            imageSize = if (isExpanded) 100.dp else 75.dp,
            fontSize = if (isExpanded) 30.sp else 16.sp,
            action = remember(item, onHandleEvent) { BazarCropCategoryClick(item, onHandleEvent) },
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isExpanded) 250.dp else 175.dp)
                .padding(
                    horizontal = 32.dp,
                    vertical = 16.dp
                ),
            isSelected = true,
            isTitleSelected = uiState().selectedIndex.collectAsState().value == categoryListItem.indexOf(
                item
            ),
            index = categoryListItem.indexOf(item),
            contentScale = ContentScale.Fit,
            imageShape = RoundedCornerShape(0.dp),
            isImageLoader = isImageLoader.value
        )
        // The gap sits inside the same lazy item, so each card carries its own 10dp spacing.
        Spacer(modifier = Modifier.height(10.dp))
    }
}
