/*
 * Draws the "all crops" card at the head of the crop-category list, using a bundled image and the
 * all_farmer title; tapping it asks for the full product list through BazarAllCropsClick. Its size
 * follows isExpanded: an expanded card has a 100dp image, 30sp text and 250dp height, and a
 * compact one has 75dp, 16sp and 175dp. The card passes -1 as its index and is highlighted when
 * the state's selectedIndex flow also holds -1, which marks that no single category is chosen.
 */
package com.fenriria.geokrishi.partner.features.samuhik_bazar.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.CardWithImageText
import com.fenriria.geokrishi.partner.features.samuhik_bazar.event.SamuhikBazarEvent
import com.fenriria.geokrishi.partner.features.samuhik_bazar.state.SamuhikBazarState

/**
 * uiState is a function, not a value, so the current state is read each time invoke composes.
 */
class BazarAllCropsCard(
    private val isExpanded: Boolean,
    private val onHandleEvent: (SamuhikBazarEvent) -> Unit,
    private val uiState: () -> SamuhikBazarState,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The click object is remembered on onHandleEvent, so the same instance is reused across
        // recompositions while the handler stays the same. isImageLoader is fixed at false because
        // this card tracks no loading flag.
        CardWithImageText(
            image = rememberAsyncImagePainter(
                model = R.drawable.bazaar,
            ),
            title = stringResource(R.string.all_farmer),
            imageSize = if (isExpanded) 100.dp else 75.dp,
            fontSize = if (isExpanded) 30.sp else 16.sp,
            action = remember(onHandleEvent) { BazarAllCropsClick(onHandleEvent = onHandleEvent) },
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isExpanded) 250.dp else 175.dp)
                .padding(
                    horizontal = 32.dp,
                    vertical = 16.dp
                ),
            isSelected = true,
            isTitleSelected = uiState().selectedIndex.collectAsState().value == -1,
            index = -1,
            contentScale = ContentScale.Fit,
            imageShape = RoundedCornerShape(0.dp),
            isImageLoader = false
        )
    }
}
