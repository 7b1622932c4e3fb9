/*
 * Draws one circular, numbered step marker for a horizontal phase-step indicator, with its colour,
 * size and label driven by the captured selection and expansion state. Each call looks up the item
 * by index in items, then finds that item's position in phaseSteps. It uses that position for
 * colouring, the label and the click callback. Clicking either the circle or its label reports
 * that same position through onClick.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseStepsResponse
import com.fenriria.geokrishi.partner.ui.theme.deepDarkBrown as DeepDarkBrown
import com.fenriria.geokrishi.partner.ui.theme.MediumParrotGreen

/**
 * Holds everything one marker needs, so invoke only takes the scope and the index; the scope
 * parameter is not read.
 */
class PhaseIndicatorItemContent(
    private val items: List<PhaseStepsResponse.PhaseStepsItem>,
    private val isExpanded: Boolean,
    private val selectedStepIndex: Int,
    private val phaseSteps: PhaseStepsResponse,
    private val onClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index picks the item from items, but every later comparison uses its position in
        // phaseSteps, which may differ.
        val item = items[index]
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(if (isExpanded) 75.dp else 48.dp)
                .background(
                    if (selectedStepIndex == phaseSteps.indexOf(item)) {
                        MediumParrotGreen
                    } else if ((phaseSteps.indexOf(item)) < (selectedStepIndex))  {
                        MediumParrotGreen
                    } else {
                        DeepDarkBrown
                    }
                )
                .clickable { onClick(phaseSteps.indexOf(item)) },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "${(phaseSteps.indexOf(item)) + 1}",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        onClick(phaseSteps.indexOf(item))
                    },
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                fontSize = if (selectedStepIndex == (phaseSteps.indexOf(item))) {
                    if (isExpanded) 40.sp else 24.sp
                } else {
                    if (isExpanded) 40.sp else 20.sp
                },
            )
        }
    }
}
