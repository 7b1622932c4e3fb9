/*
 * Adds one row for each activity in the list, then exactly one footer row. The footer depends on
 * the current mark-as-read flag. The state supplier, dirty counter and event callback are passed
 * through to the rows and footers.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.csaContent.event.CsaContentEvent
import com.fenriria.geokrishi.partner.features.csaContent.model.CSAActivityInfo
import com.fenriria.geokrishi.partner.features.csaContent.state.CsaContentState

internal fun LazyListScope.CsaActivityLazyContent(
    list: List<CSAActivityInfo>,
    uiState: () -> CsaContentState,
    dirty: Int,
    audioVm: AudioVm,
    context: Context,
    onHandleEvent: (CsaContentEvent) -> Unit
) {
    // Because key is null, the lazy list identifies rows by position. Inserting into or reordering
    // the list therefore moves remembered row state to whichever item now sits at that index.
    items(
        count = list.size,
        contentType = CsaActivityListContentTypeAt(contentType = CsaCategoryNullContent, items = list),
        key = null
    ) {
        CsaActivityItem(
            items = list,
            uiState = uiState,
            dirty = dirty,
            audioVm = audioVm,
            context = context,
            index = it
        )
    }
    // The flag is read when this list content is built, not inside the footer. A change to it must
    // cause this content to be built again before the list switches footers.
    if (uiState().markAsRead.value) {
        item {
            CsaActivityListMarkAsReadFooter(
                uiState = uiState,
                onHandleEvent = onHandleEvent,
                dirty = dirty
            )
        }
    } else {
        // When the flag is false, the not-read footer takes the same last position, so the list
        // always ends with one footer.
        item {
            CsaActivityListNotReadFooter(
                uiState = uiState,
                onHandleEvent = onHandleEvent,
                dirty = dirty
            )
        }
    }
}
