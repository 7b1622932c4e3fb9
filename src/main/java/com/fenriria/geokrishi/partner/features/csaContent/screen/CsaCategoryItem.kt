/*
 * Draws one category card in a lazy list, with the category's icon loaded asynchronously through
 * Coil. A remembered flag starts true and is cleared by the success or error listener. The card
 * receives that flag, a highlight when the category equals the selected one, and a click handler
 * that reports the category change. A 10dp spacer follows each card.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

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
import com.fenriria.geokrishi.partner.features.csaContent.event.CsaContentEvent
import com.fenriria.geokrishi.partner.features.csaContent.model.CSACategory
import com.fenriria.geokrishi.partner.features.csaContent.state.CsaContentState

@Composable
internal fun LazyItemScope.CsaCategoryItem(
    items: List<CSACategory>,
    uiState: () -> CsaContentState,
    csaCategories: List<CSACategory>,
    onHandleEvent: (CsaContentEvent) -> Unit,
    index: Int
) {
    val category = items[index]
    // The flag is true until the first load finishes. Because it is remembered, it stays false for
    // this item after that.
    val isImageLoader = remember { mutableStateOf(true) }
    // The listeners are remembered against the same state object, so the painter gets stable
    // callbacks across recompositions.
    val painter = rememberAsyncImagePainter(
        model = category.icon,
        onSuccess = remember(isImageLoader) { CsaImageSuccessListener(isImageLoader) },
        onError = remember(isImageLoader) { CsaImageErrorListener(isImageLoader) }
    )
    val text = category.name.toString()
    val onClick = CsaCategorySelected(
        onHandleEvent = onHandleEvent,
        csaCategory = category
    )
    val modifier = Modifier
        .fillMaxWidth()
        .height(250.dp)
        .padding(horizontal = 32.dp, vertical = 16.dp)
    // The selection flow is collected here, so a change in selection recomposes only the cards
    // that read it. The comparison uses the category's equals.
    val isSelected =
        uiState().selectedCategory.collectAsState().value == category
    CardWithImageText(
        painter,
        text,
        150.dp,
        24.sp,
        onClick,
        modifier,
        isSelected = isSelected,
        index = csaCategories.indexOf(category),
        contentScale = ContentScale.Fit,
        imageShape = RoundedCornerShape(0.dp),
        isImageLoader = isImageLoader.value
    )

    Spacer(modifier = Modifier.height(10.dp))
}
