/*
 * Renders a centered, half-width rounded "Close" button as a lazy-list item for the activity
 * detail view. On tap it clears the detail dialog's open flag and its detail value, calls
 * emptyScreenState with the event handler, and then, only if markAsRead is false, sends
 * EventOnMarkAsReadActivityChanged for the selected activity. uiState is a function, so every read
 * in the click handler calls it again and gets the state it returns at that moment.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenriria.geokrishi.partner.features.csaContent.event.CsaContentEvent
import com.fenriria.geokrishi.partner.features.csaContent.state.CsaContentState

@Composable
fun LazyItemScope.CsaActivityCloseButton(
    uiState: () -> CsaContentState,
    onHandleEvent: (CsaContentEvent) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The mark-as-read branch force-unwraps selectedActivity, so it must be non-null whenever
        // markAsRead is false at click time; when markAsRead is true, closing sends no event.
        Button(
            modifier = Modifier
                .fillMaxWidth(.5f)
                .padding(10.dp)
                .height(50.dp),
            onClick = {
                uiState().isCsaActivityDetailDialogOpen.value = false
                uiState().csaActivityDetail.value = null
                emptyScreenState(onHandleEvent)
                if (!uiState().markAsRead.value) {
                    onHandleEvent(
                        CsaContentEvent.EventOnMarkAsReadActivityChanged(
                            uiState().selectedActivity.value!!
                        )
                    )
                }
            },
            shape = RoundedCornerShape(50.dp),
        ) {
            Text(
                text = "Close",
                modifier = Modifier.padding(horizontal = 5.dp),
                fontFamily = sfProFont,
                fontWeight = FontWeight(500),
                fontSize = 12.sp,
                color = Color.White,
                lineHeight = 12.sp
            )
        }
    }
}
