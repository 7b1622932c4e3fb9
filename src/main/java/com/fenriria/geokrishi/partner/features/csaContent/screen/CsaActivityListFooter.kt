/*
 * Footers for a lazy list of CSA activities. Each footer stacks a centred row of text above a
 * button. The read footer shows readingDoneText over a load-more button, and the unread footer
 * shows allReadQuestionText over a close button. Both buttons get the same uiState lambda and
 * event handler. Loadmore is a fixed white label.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenriria.geokrishi.partner.features.csaContent.event.CsaContentEvent
import com.fenriria.geokrishi.partner.features.csaContent.state.CsaContentState

/**
 * The system default font family, shared by the text in this package.
 */
internal val sfProFont: FontFamily = FontFamily.Default

/**
 * Extends LazyItemScope so it can only be placed as an item of a lazy list.
 */
@Composable
fun LazyItemScope.CsaActivityListMarkAsReadFooter(
    uiState: () -> CsaContentState,
    onHandleEvent: (CsaContentEvent) -> Unit,
    dirty: Int
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.Center,
            content = readingDoneText
        )
        // The button receives the state lambda and handler unchanged, so it reads the state and
        // sends events itself.
        CsaActivityLoadMoreButton(uiState = uiState, onHandleEvent = onHandleEvent)
    }
}

/**
 * Same layout as the read footer, with the other text and a close button.
 */
@Composable
fun LazyItemScope.CsaActivityListNotReadFooter(
    uiState: () -> CsaContentState,
    onHandleEvent: (CsaContentEvent) -> Unit,
    dirty: Int
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.Center,
            content = allReadQuestionText
        )
        CsaActivityCloseButton(uiState = uiState, onHandleEvent = onHandleEvent)
    }
}

/**
 * The English text "Load more" in white at 12 sp, with 5 dp of horizontal padding.
 */
@Composable
fun Loadmore() {
    Text(
        text = "Load more",
        modifier = Modifier.padding(horizontal = 5.dp),
        fontFamily = sfProFont,
        fontSize = 12.sp,
        color = Color.White
    )
}
