/*
 * Draws one phase step as a lazy-list row. The step at the given index becomes a rounded green
 * card, indented 32 dp from the start, with the step title above its HTML description. A 32 dp gap
 * follows each card. The isExpanded flag, fixed at construction, sets both the title font size and
 * the size passed to WebView, so they switch together between 30 and 16.
 */
package com.fenriria.geokrishi.partner.features.crop_detail.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenriria.geokrishi.partner.features.common.WebView
import com.fenriria.geokrishi.partner.features.crop_detail.model.PhaseStepsResponse
import com.fenriria.geokrishi.partner.ui.theme.MediumParrotGreen
import com.fenriria.geokrishi.partner.ui.theme.TitleColor

internal class PhaseItemContent(
  private val items: List<PhaseStepsResponse.PhaseStepsItem.Step?>,
  private val isExpanded: Boolean,
) {

  /**
   * Called from a lazy item with the row's position. The scope argument is not used here, and
   * index must lie within items or the lookup throws.
   */
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    val content = items[index]
    Box(modifier = Modifier.padding(start = 32.dp), contentAlignment = Alignment.TopStart) {
      Column(
        modifier =
          Modifier.clip(RoundedCornerShape(32.dp))
            .background(MediumParrotGreen)
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        Text(
          text = content?.step.toString(),
          modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
          color = TitleColor,
          fontSize = if (isExpanded) 30.sp else 16.sp,
        )
        Spacer(modifier = Modifier.height(5.dp))
        // Step description rendered as HTML in a light green text colour
        WebView(
          content?.description!!,
          0xFFBBE353.toInt(),
          if (isExpanded) 30 else 16,
        )
      }
    }

    // This spacer is emitted after the Box, outside the clipped green background, so the gap below
    // each card stays uncoloured.
    Spacer(modifier = Modifier.height(32.dp))
  }
}
