/*
 * Draws one cell of a livestock category grid. It casts the element at the given index to a
 * LivestockCategoryItem and loads its photo with Coil. A CardWithImageText then shows the image,
 * the Nepali name and a tap action that opens the detail screen. A remembered flag keeps the
 * loader visible until the image request succeeds or fails.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.krishiGyan.model.LivestockCategoryResponse

class LiveStockItemContent(
    private val items: List<*>,
    private val isExpanded: Boolean,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(itemScope: LazyGridItemScope, index: Int) {
        // The list is untyped, so an element of any other type throws ClassCastException here.
        val liveStockItem = items[index] as LivestockCategoryResponse.LivestockCategoryItem
        val isLoading = remember { mutableStateOf<Boolean>(true) }
        val painter = rememberAsyncImagePainter(
            model = liveStockItem.photo.toString(),
            onSuccess = { isLoading.value = false },
            onError = { isLoading.value = false }
        )
        // When expanded, the card grows from 150 to 220 dp and the title from 16 to 25 sp.
        CardWithImageText(
            image = painter,
            imageSize = 75.dp,
            title = liveStockItem.nameNepali ?: " ",
            modifier = Modifier.size(if (isExpanded) 220.dp else 150.dp),
            fontSize = if (isExpanded) 25.sp else 16.sp,
            action = LiveStockNavigateAction(navController, liveStockItem),
            contentScale = ContentScale.Fit,
            imageShape = RoundedCornerShape(0),
            isImageLoader = isLoading.value,
            isExpanded = isExpanded
        )
    }
}
