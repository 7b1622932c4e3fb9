/*
 * Renders one row of a lazy list of video categories by turning the item at the given index into a
 * CardWithImageText. The row's image is loaded asynchronously through Coil, with a placeholder
 * shown meanwhile. A remembered isImageLoader flag starts true, the success or error listener
 * clears it, and the card receives its current value. Clicks go through
 * VideoLeftSectionCategoryClick. Selection is shown by comparing the state's selected index with
 * the item's position in categoryList.
 */
package com.fenriria.geokrishi.partner.features.videos.screen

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.videos.event.VideoEvent
import com.fenriria.geokrishi.partner.features.videos.state.VideoState
import com.fenriria.geokrishi.partner.features.withHilt.video_collection.model.VideoCategoryItem

class VideoLeftSectionItemContent(
    private val items: List<VideoCategoryItem>,
    private val uiState: () -> VideoState,
    private val onHandleEvent: (VideoEvent) -> Unit,
    private val navigate: (VideoCategoryItem) -> Unit,
    private val categoryList: List<VideoCategoryItem>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Throws IndexOutOfBoundsException if index falls outside items, so the list must pass
        // indices from this same list.
        val item = items[index]
        // Kept across recompositions of this row, so the flag only resets to true when the row
        // leaves and re-enters composition.
        val isImageLoader = remember { mutableStateOf(true) }

        val painter =
            rememberAsyncImagePainter(
                model = item.image,
                placeholder = painterResource(id = R.drawable.video_category_icon),
                onSuccess = remember(isImageLoader) { VideoLeftSectionSuccessListener(isImageLoader) },
                onError = remember(isImageLoader) { VideoLeftSectionErrorListener(isImageLoader) },
            )
        CardWithImageText(
            image = painter,
            title = item.category.toString(),
            imageSize = 150.dp,
            fontSize = 24.sp,
            action = remember(uiState, onHandleEvent, item, navigate) { VideoLeftSectionCategoryClick(uiState, onHandleEvent, item, navigate) },
            modifier =
            Modifier
                .fillMaxWidth()
                .height(250.dp)
                .padding(horizontal = 32.dp, vertical = 16.dp),
            isImageLoader = isImageLoader.value,
            isSelected = (uiState().selectedIndex.collectAsState().value == categoryList.indexOf(item)),
            index = categoryList.indexOf(item),
            contentScale = ContentScale.Fit,
            imageShape = RoundedCornerShape(0.dp)
        )
    }
}
