/*
 * Closes the activity detail dialog by clearing its open flag and the selected detail in the state
 * the getter returns, then passes the event handler to emptyScreenState.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import com.fenriria.geokrishi.partner.features.csaContent.event.CsaContentEvent
import com.fenriria.geokrishi.partner.features.csaContent.state.CsaContentState

private class CsaActivityDetailDismissAction(
    private val uiState: () -> CsaContentState,
    private val onHandleEvent: (CsaContentEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        uiState.invoke().isCsaActivityDetailDialogOpen.value = false
        uiState.invoke().csaActivityDetail.value = null
        emptyScreenState(onHandleEvent)
    }
}
