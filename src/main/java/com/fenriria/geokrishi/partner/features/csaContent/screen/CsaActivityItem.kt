/*
 * Renders one activity row of a lazy list by passing the activity at the given index, together
 * with the state supplier, audio view model and context, to CsaActivityInfo.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fenriria.geokrishi.partner.features.common.audio.AudioVm
import com.fenriria.geokrishi.partner.features.csaContent.model.CSAActivityInfo
import com.fenriria.geokrishi.partner.features.csaContent.state.CsaContentState

@Composable
internal fun LazyItemScope.CsaActivityItem(
    items: List<CSAActivityInfo>,
    uiState: () -> CsaContentState,
    dirty: Int,
    audioVm: AudioVm,
    context: Context,
    index: Int
) {
    // The index comes from the lazy list's item count, so it must stay within the bounds of items.
    CsaActivityInfo(
        uiState = uiState,
        data = items[index],
        audioVm = audioVm,
        context = context
    )
}
