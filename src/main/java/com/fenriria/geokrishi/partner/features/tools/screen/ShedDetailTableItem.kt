/*
 * Renders the title line and column header row of a shed-area table inside a lazy list item.
 * ShedDetailHeader builds a ShedDetailTableItem from its arguments and runs that object's
 * LazyItemScope invoke within with(...), so the heading text and a green row of four white header
 * cells are emitted in the caller's item scope. The isExpanded flag chooses between a larger and a
 * smaller font size for both the heading and the cells.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.common.TableCell
import com.fenriria.geokrishi.partner.features.tools.model.ShedDetails
import com.fenriria.geokrishi.partner.ui.theme.MediumGreen as mediumGreen

/**
 * The first TableCell gets column1Weight and the other three all get column2Weight, so changing
 * column2Weight resizes the last three columns together.
 */
internal class ShedDetailTableItem(val shedDetail: ShedDetails?, val isExpanded: Boolean, val column1Weight: Float, val column2Weight: Float) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // When shedDetail is null or its groupName is null, the string template inserts the
        // literal text null into the heading. The heading is capped at two lines and its size goes
        // from 18sp to 30sp when expanded.
        HeadingTextCompo(
            text = "${shedDetail?.groupName} को लागी बहिर र भित्र गरेर लाग्ने जम्मा आवश्यक क्षेत्रफल (वर्ग मीटर)मा",
            fontSize = if (isExpanded) 30.sp else 18.sp,
            modifier = Modifier.padding(16.dp),
            fontWeight = FontWeight.Bold,
            maxLines = 2,
        )

        // Padding comes before background in the modifier chain, so the green fill is drawn only
        // inside the 16dp side margins and above the 10dp bottom gap.
        Row(
            modifier =
                Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 10.dp)
                    .background(mediumGreen),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Each header cell uses 20sp when expanded and 14sp otherwise.
            TableCell(
                text = "बाख्राको उमेर समुह",
                weight = column1Weight,
                color = Color.White,
                fontSize = if (isExpanded) 20.sp else 14.sp,
            )
            TableCell(
                text = "संख्या",
                weight = column2Weight,
                color = Color.White,
                fontSize = if (isExpanded) 20.sp else 14.sp,
            )
            TableCell(
                text = "भित्र",
                weight = column2Weight,
                color = Color.White,
                fontSize = if (isExpanded) 20.sp else 14.sp,
            )
            TableCell(
                text = "वाहिर",
                weight = column2Weight,
                color = Color.White,
                fontSize = if (isExpanded) 20.sp else 14.sp,
            )
        }
    }
}

@Composable
fun LazyItemScope.ShedDetailHeader(
    shedDetail: ShedDetails?,
    isExpanded: Boolean,
    column1Weight: Float,
    column2Weight: Float
) {
    // with makes the new ShedDetailTableItem the receiver, so its member extension invoke runs on
    // this LazyItemScope. A fresh instance is built on every recomposition.
    with(ShedDetailTableItem(shedDetail, isExpanded, column1Weight, column2Weight)) {
        invoke()
    }
}
