/*
 * Renders one grid cell per CSA activity. The item lambda looks up the activity by index and draws
 * a card for it. The card's image painter turns a loading flag off once the image loads or fails,
 * and a click on the card emits an activity-changed event.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.csaContent.event.CsaContentEvent
import com.fenriria.geokrishi.partner.features.csaContent.model.CsaActivity

/**
 * Indexes the list directly, so itemIndex must lie in 0 until items.size. The LazyGridItemScope
 * argument is unused.
 */
private class CsaActivityGridItem(
    private val items: List<CsaActivity>,
    private val onHandleEvent: (CsaContentEvent) -> Unit,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        params: LazyGridItemScope,
        itemIndex: Int,
    ) {
        CsaActivityCard(data = items[itemIndex], onHandleEvent = onHandleEvent)
    }
}

@Composable
fun CsaActivityCard(
    data: CsaActivity,
    onHandleEvent: (CsaContentEvent) -> Unit,
) {
    // Shows the loader until the image has either loaded or failed
    val isImageLoading = remember { mutableStateOf(true) }
    // The flag starts true and both listeners set it false, so the loader shows until the image
    // either loads or fails. Keying remember on the flag keeps the same listener instances across
    // recompositions.
    CardWithImageText(
        image = rememberAsyncImagePainter(data.image.toString(), onSuccess = remember(isImageLoading) {
            ImageLoadSuccessListener(isImageLoading)
        }, onError = remember(isImageLoading) {
            ImageLoadErrorListener(isImageLoading)
        }),
        title = data.name ?: "",
        imageSize = 95.dp,
        fontSize = 25.sp,
        action = CsaActivityChangedListener(onHandleEvent, activity = data),
        modifier = Modifier.size(220.dp),
        contentScale = ContentScale.Fit,
        imageShape = RoundedCornerShape(0),
        isImageLoader = isImageLoading.value
    )
}
