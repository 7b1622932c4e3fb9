/*
 * Builds the body of the shed detail dialogue in Compose. ShedDetailContent puts the caller's two
 * totals into mutable double refs and passes the group list to addShedAreaTotals with them. It
 * then constructs ShowShedDetailDialogueNewContent and calls it. That lays out the header, the
 * per-group rows, the totals and the footer in one LazyColumn. The totals and footer items read
 * the same two ref objects.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.features.tools.model.GroupDetails
import com.fenriria.geokrishi.partner.features.tools.model.ShedDetails
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState
import kotlin.jvm.internal.Ref

/**
 * Renders the shed detail dialogue body as one scrolling list: a header, one row per group, the
 * totals, then the footer. The two area totals are shared refs, summed before the list
 * composes, so the totals and footer items see the same values.
 */
internal class ShowShedDetailDialogueNewContent(
    private val isExpanded: Boolean,
    private val data: List<GroupDetails>?,
    private val shedDetail: ShedDetails?,
    private val column1Weight: Float,
    private val column2Weight: Float,
    private val totalInternalArea: Ref.DoubleRef,
    private val totalExternalArea: Ref.DoubleRef,
    private val dirty: Int,
    private val context: Context,
    private val uiState: () -> ToolsState,
) {

    /**
     * Called like a function through the trailing () in ShedDetailContent, so the whole list is
     * emitted each time the caller composes.
     */
    @Composable
    operator fun invoke() {
        // Padding comes before background, so the white fill sits inside the 20.dp or 10.dp inset
        // rather than under it.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(if (isExpanded) 20.dp else 10.dp)
                .background(Color.White)
        ) {
            item {
                ShedDetailHeader(
                    shedDetail = shedDetail,
                    isExpanded = isExpanded,
                    column1Weight = column1Weight,
                    column2Weight = column2Weight
                )
            }

            // One lazy item per group, for indices 0 until data.size. Each row receives the whole
            // list plus its own index. data must be non-null by the time this list composes.
            items(
                count = data!!.size
            ) { index ->
                ShedGroupItem(
                    data = data,
                    shedDetail = shedDetail,
                    column2Weight = column2Weight,
                    column1Weight = column1Weight,
                    index = index
                )
            }

            // Reads the totals that addShedAreaTotals summed from the whole list.
            item {
                ShedTotals(
                    column1Weight = column1Weight,
                    column2Weight = column2Weight,
                    totalInternalArea = totalInternalArea,
                    totalExternalArea = totalExternalArea
                )
            }

            item {
                // Gets the same ref objects as the totals row, plus dirty, which ShedDetailContent
                // always passes as 0.
                ShedFooter(
                    isExpanded = isExpanded,
                    totalInternalArea = totalInternalArea,
                    dirty = dirty,
                    totalExternalArea = totalExternalArea,
                    context = context,
                    uiState = uiState
                )
            }
        }
    }
}

@Composable
internal fun ShedDetailContent(
    isExpanded: Boolean,
    data: List<GroupDetails>?,
    shedDetail: ShedDetails?,
    column1Weight: Float,
    column2Weight: Float,
    totalInternalArea: Double,
    totalExternalArea: Double,
    context: Context,
    uiState: () -> ToolsState,
) {
    // New refs are made on every call and start at the caller's totals. Whatever addShedAreaTotals
    // changes applies only to this composition and cannot carry over into the next recomposition.
    val internalTotal = Ref.DoubleRef().apply { element = totalInternalArea }
    val externalTotal = Ref.DoubleRef().apply { element = totalExternalArea }
    // Skipped when data is null, which leaves both refs at the values passed in.
    data?.let { addShedAreaTotals(it, shedDetail, internalTotal, externalTotal) }
    // The trailing () calls the class's invoke operator, which emits the list.
    ShowShedDetailDialogueNewContent(
        isExpanded,
        data,
        shedDetail,
        column1Weight,
        column2Weight,
        internalTotal,
        externalTotal,
        0,
        context,
        uiState
    )()
}
