/*
 * Draws one cell of a lazy grid of crops as a card whose image URL is the app's image base URL
 * string followed by the crop's photo path. The remembered loading flag is shared with
 * CropListImageSuccess and CropListImageError, and either one clears it once the load settles.
 * Tapping the card runs CropListItemClick to open the crop's phase detail screen.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import android.content.Context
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
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.krishiGyan.model.CropItem

class CropListGridItem(
    private val items: List<CropItem>,
    private val context: Context,
    private val isExpanded: Boolean,
    private val navController: NavHostController,
) {

    /**
     * The index must lie within items. The card is 220dp or 150dp depending on isExpanded, while
     * the image stays at 75dp in both cases.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        // Stays true until the image has finished loading or failed
        val isImageLoader = remember { mutableStateOf(true) }
        // The callbacks are remembered against the same flag object, so recompositions hand the
        // painter stable callback instances.
        val painter = rememberAsyncImagePainter(
            model = context.getString(R.string.imageBaseUrl) + item.photo,
            onSuccess = remember(isImageLoader) { CropListImageSuccess(isImageLoader) },
            onError = remember(isImageLoader) { CropListImageError(isImageLoader) },
        )
        // A null crop name is shown as an empty title. The click action is built again on every
        // composition rather than remembered.
        CardWithImageText(
            image = painter,
            title = item.name ?: "",
            imageSize = 75.dp,
            fontSize = if (isExpanded) 25.sp else 16.sp,
            action = CropListItemClick(navController, item),
            modifier = Modifier.size(if (isExpanded) 220.dp else 150.dp),
            contentScale = ContentScale.Fit,
            imageShape = RoundedCornerShape(0),
            isImageLoader = isImageLoader.value,
            isExpanded = isExpanded,
        )
    }
}
