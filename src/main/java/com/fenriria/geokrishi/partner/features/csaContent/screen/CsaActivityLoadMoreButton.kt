/*
 * Renders a centered, half-width rounded button as a lazy-list item that requests the next page of
 * filtered activities. On tap it reads the shared state, sets loadMoreButtonClickDisable,
 * increments actPageNumber and sends the new page number in EventOnLoadFilteredCsaActivityList.
 * The button's content comes from Loadmore.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenriria.geokrishi.partner.features.csaContent.event.CsaContentEvent
import com.fenriria.geokrishi.partner.features.csaContent.state.CsaContentState

@Composable
fun LazyItemScope.CsaActivityLoadMoreButton(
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
        // The click proceeds when the disable flag is false, or when activityList holds fewer
        // items than actPageSize; for example, 8 items with a page size of 10 passes even while
        // disabled. Because || short-circuits, the two force-unwrapped values are read only when
        // the flag is true.
        Button(
            modifier = Modifier
                .fillMaxWidth(.5f)
                .padding(10.dp)
                .height(50.dp),
            onClick = {
                if (!uiState().loadMoreButtonClickDisable.value || uiState().activityList.value!!.size < uiState().actPageSize.value!!) {
                    // Setting the flag here means a later tap passes only through the list-size
                    // check.
                    uiState().loadMoreButtonClickDisable.value = true
                    // With actPageNumber at 2, nextPage is 3; that value is stored in state and
                    // then sent with the event.
                    val nextPage: Int = uiState().actPageNumber.value!! + 1
                    uiState().actPageNumber.value = nextPage
                    onHandleEvent(
                        CsaContentEvent.EventOnLoadFilteredCsaActivityList(
                            nextPage
                        )
                    )
                }
            },
            shape = RoundedCornerShape(50.dp),
        ) {
            Loadmore()
        }
    }
}
