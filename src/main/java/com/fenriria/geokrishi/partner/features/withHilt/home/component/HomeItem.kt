/*
 * Draws a fixed-size, clickable home card with a bold title centered inside it. The card's colours
 * swap when it is selected. A click hands the card's index back through onClick, so a parent that
 * holds the selection can pass selected=true to the chosen card when it recomposes.
 */
package com.fenriria.geokrishi.partner.features.withHilt.home.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fenriria.geokrishi.partner.ui.theme.DarkBlue300 as darkBlue300
import androidx.compose.material.ExperimentalMaterialApi

/**
 * The Material Card overload that takes onClick is experimental, so it needs this opt-in. index
 * defaults to 0, so cards built without one all report 0 when clicked.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeItem(
    title: String, cardSize: Dp,
    onClick: (index: Int) -> Unit, selected:Boolean, index:Int=0
) {

    // Modifier.size sets both width and height, so every card is a cardSize square. Selection
    // gives it the dark blue fill.
    Card(
        onClick = { onClick(index) },
        modifier = Modifier.size(cardSize),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = if (selected) darkBlue300 else Color.White,
        elevation = 7.dp
    ) {
        // The 5dp padding is applied before fillMaxSize, so the centred content keeps an inset
        // from the card edge.
        Column(
            modifier = Modifier
                .padding(5.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The text turns white on the dark selected fill and black on white. Full width plus
            // centre alignment keeps wrapped lines centred.
            Text(
                text = title, modifier = Modifier.fillMaxWidth(),
                color = if(selected) Color.White else Color.Black,
                fontWeight = FontWeight.W700,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )

        }
    }
}
