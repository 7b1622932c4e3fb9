/*
 * Shows market prices as a table: a green header row with three Hindi labels, then a scrolling
 * list with one row per item giving product name, wholesale minimum and wholesale maximum. If the
 * list is empty, only the header appears.
 */
@file:JvmName("TableKt")

package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenriria.geokrishi.partner.features.dashboard.model.MarketPriceResponseItem
import com.fenriria.geokrishi.partner.ui.theme.MediumGreen

@Composable
fun TableScreen(data: List<MarketPriceResponseItem> = emptyList()) {
    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Padding comes before background, so the 16dp vertical space stays outside the green
        // fill.
        Row(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 16.dp)
                .background(MediumGreen),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {

            // These weights, .6, .3 and .3, are repeated in every body row, so each header label
            // sits above its column.
            TableCell(text = "उत्पादन", weight = .6f, color = Color.White, fontSize = 20.sp)
            TableCell(text = "न्यूनतम", weight = .3f, color = Color.White, fontSize = 20.sp)
            TableCell(text = "अधिकतम", weight = .3f, color = Color.White, fontSize = 20.sp)
        }

        // With an empty list no LazyColumn is composed, so only the header shows.
        if (data.isNotEmpty())
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 10.dp)
                    .background(Color.White)
            ) {
                // items(data.size) passes an index, not the element, so each cell reads
                // data[item]. Rows are only composed as they scroll into view.
                items(data.size) { item ->
                    Row(
                        modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A null productName leaves this cell blank, so min and max stay in line
                        // with the header.
                        TableCell(text = data[item].productName ?: "", weight = .6f, fontSize = 20.sp)

                        // The min and max values are shown through toString with no number
                        // formatting.
                        TableCell(text = data[item].wholesaleMin.toString(), weight = .3f, fontSize = 20.sp)
                        TableCell(text = data[item].wholesaleMax.toString(), weight = .3f, fontSize = 20.sp)

                    }
                }

            }
    }
}
