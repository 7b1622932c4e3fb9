/*
 * Composable lambda class that shows a padded, white, scrolling list with the optional GovFCRes
 * summary, one row per fcDetails entry and an OK button. The summary's callback and the button
 * both set isShowCropInfoDetailDialogue to false. uiState is a function called at click time, so
 * each click writes to whatever ToolsState it returns then.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.ButtonCompo
import com.fenriria.geokrishi.partner.features.tools.model.GovFCRes
import com.fenriria.geokrishi.partner.features.tools.state.ToolsState
import com.fenriria.geokrishi.partner.utils.Logger

// Lambda to display Gov Fertilizer details along with its items
internal class GovJtaResultContent(
    private val govJTAValue: GovFCRes?,
    private val uiState: () -> ToolsState,
    private val context: Context
) :

    @Composable
    () -> Unit {
    @Composable
    override fun invoke() {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .background(Color.White),
        ) {
            // When govJTAValue is null, the list holds only the OK button, so the dialogue can
            // still be closed.
            govJTAValue?.let {
                Logger.log(govJTAValue.toString())
                item {
                    SetGovFertilizerDataNew(
                        govFCRes = it,
                        displayView = true,
                        setGovFertilizerData = { uiState().isShowCropInfoDetailDialogue.value = false }
                    )
                }

                // Adds one lazy row per detail entry; an empty list adds no rows.
                items(it.fcDetails) { fcDetail ->
                    SetGovFcDetailItem(govFCDetail = fcDetail, displayView = true)
                }
            }
            // This sits outside the null check, so it is always the last row.
            item {
                ButtonCompo(
                    isExpanded = true,
                    title = context.getString(R.string.ok)
                ) { uiState().isShowCropInfoDetailDialogue.value = false }
            }
        }
    }
}
