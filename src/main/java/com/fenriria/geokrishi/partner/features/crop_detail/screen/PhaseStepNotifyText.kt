/*
 * Shows a phase step's notify message as a bold, full-width line in the title colour, enlarged in
 * expanded mode. A null message shows as empty text.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseStepsResponse
import com.fenriria.geokrishi.partner.ui.theme.TitleColor as titleColor

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding

/**
 * Both values are fixed per instance, so showing different text or size needs a new instance.
 */
internal class PhaseStepNotifyText(
    private val phaseDetail: PhaseStepsResponse.PhaseStepsItem,
    private val isExpanded: Boolean
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        Text(
            text = phaseDetail.notifyMessage ?: "",
            modifier = Modifier
                .fillMaxWidth()
                .let {
                    // Expanded mode pads 16 dp on every side instead of 4 dp, and the font grows
                    // from 16 sp to 26 sp.
                    if (isExpanded) it.padding(16.dp)
                    else it.padding(4.dp)
                },
            fontSize = if (isExpanded) 26.sp else 16.sp,
            fontWeight = FontWeight.Bold,
            color = titleColor
        )


    }

}
