/*
 * Builds the dashboard's market price view in Compose: a heading, the selected market's name
 * beside the date of the first price row, a market picker, and a price table. Both composables
 * read flows from the DashBoardState returned by the uiState lambda and collect them with
 * collectAsState, so every change to a collected flow recomposes the part that reads it. The
 * picker opens and closes by writing isDropdownExpanded directly, while choosing a market goes
 * upward through onHandleEvent as EventOnMarketPriceListChanged; when marketName and marketPrice
 * later change, this screen redraws. isExpanded switches every size and padding between a larger
 * and a compact layout.
 */
package com.fenriria.geokrishi.partner.features.dashboard.screen

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.features.common.TableScreen
import com.fenriria.geokrishi.partner.features.dashboard.event.DashBoardEvent
import com.fenriria.geokrishi.partner.features.dashboard.state.DashBoardState
import com.fenriria.geokrishi.partner.ui.theme.DarkParrotGreen as darkParrotGreen
import com.fenriria.geokrishi.partner.utils.CustomFontSize

@Composable
fun MarketPriceScreen(
    navController: NavController,
    context: Context,
    isExpanded: Boolean,
    uiState: () -> DashBoardState,
    onHandleEvent: (DashBoardEvent) -> Unit
) {
    val marketId = uiState().marketId.collectAsState().value
    // The price list may be null, so every later read guards it with a safe call or isNullOrEmpty.
    val marketPriceData = uiState().marketPrice.collectAsState().value
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(if (isExpanded) 10.dp else 4.dp)
            .background(darkParrotGreen),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeadingTextCompo(
            text = context.getString(R.string.market_price), fontSize =
            if (isExpanded) 28.sp
            else 16.sp,
            modifier = Modifier
                .padding(top = if (isExpanded) 10.dp else 2.dp)
                .fillMaxWidth(),
            align = TextAlign.Center,
            maxLines = 1
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal =
                        if (isExpanded) 16.dp else 4.dp
                        ,
                    vertical =
                        if (isExpanded) 5.dp else 2.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Takes 55% of the row's width, leaving the rest for the date text that SpaceBetween
            // pushes to the right edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.55f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                uiState().marketName.collectAsState().value.let {
                    HeadingTextCompo(
                        text = uiState().marketName.collectAsState().value,
                        fontSize = if (isExpanded) 28.sp else 14.sp,
                        maxLines = 1
                    )
                }
            }

            // The date comes only from the first price row's nepDateVerbose. With a null or empty
            // list the elvis operator gives an empty string, so just the date label, a space, a
            // colon and a space are shown.
            HeadingTextCompo(
                text = context.getString(R.string.date) + " : " +
                        (marketPriceData?.firstOrNull()?.nepDateVerbose ?: ""),
                fontSize = if (isExpanded) 18.sp else 10.sp,
                modifier = Modifier,
                align = TextAlign.Start, color = Color.Black
            )
        }
        // isMedium is left at its default of false, so the menu opened from this screen is sized
        // at 14% of the width and 45% of the height.
        MarketSelectionDropDown(isExpanded = isExpanded, uiState = { uiState() }, onHandleEvent = onHandleEvent)
        // The table is drawn only when at least one price row exists, so TableScreen never
        // receives null or an empty list.
        if(!marketPriceData.isNullOrEmpty())  TableScreen(marketPriceData)


    }
}

/**
 * Shows the current market name with an arrow as a button; tapping toggles a DropdownMenu listing
 * marketNames, and picking an entry sends the chosen id and name through onHandleEvent.
 */
@Composable
fun MarketSelectionDropDown(
    isMedium: Boolean = false,
    isExpanded: Boolean,
    uiState: () -> DashBoardState, onHandleEvent: (DashBoardEvent) -> Unit
) {
    val marketNames = uiState().marketNames.collectAsState().value
    // The arrow points up while the menu is open and down while it is closed, following the same
    // flow the menu reads.
    val arrowIcon =
        if (uiState().isDropdownExpanded.collectAsState().value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown

    Column(
        modifier = Modifier.border(
            width = 1.dp,
            color = Color.Black,
            shape = RoundedCornerShape(8.dp)
        )
    ) {
        // Toggling writes the flow's value in place rather than sending an event, so any holder of
        // the same DashBoardState sees the new open state.
        IconButton(
            onClick = { uiState().isDropdownExpanded.value = !uiState().isDropdownExpanded.value },
            modifier = Modifier.padding(horizontal = 4.dp)
        ) {
            Row(
                modifier = Modifier.padding(4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = uiState().marketName.collectAsState().value,
                    color = Color.Black,
                    fontSize = if (isExpanded) 24.sp else 14.sp
                )
                Spacer(modifier = Modifier.width(16.dp))
                Icon(
                    imageVector = arrowIcon,
                    contentDescription = "Localized description",
                    tint = Color.Black
                )
            }
        }
        // The menu is composed only when the name list has entries; with null or an empty list
        // only the button appears.
        if (!uiState().marketNames.collectAsState().value.isNullOrEmpty()) {
            val list = uiState().marketNames.collectAsState().value
            if (!list.isNullOrEmpty()) {
                DropdownMenu(
                    expanded = uiState().isDropdownExpanded.collectAsState().value,
                    onDismissRequest = {
                        uiState().isDropdownExpanded.value = false
                    },
                    modifier = Modifier
                        .fillMaxWidth(if (isMedium) 0.5f else 0.14f)
                        .fillMaxHeight(if (isMedium) 0.8f else 0.45f)
                ) {
                    list.forEach {
                        // The id is asserted non-null, and the name sent is nameNepali unless it
                        // is null or empty, in which case name is used; whichever is chosen is
                        // also asserted non-null. For example, nameNepali "" and name "Kalimati"
                        // send "Kalimati". This handler does not change isDropdownExpanded.
                        DropdownMenuItem(onClick = {
                            onHandleEvent(
                                DashBoardEvent.EventOnMarketPriceListChanged(
                                    it.id!!,
                                    (if (it.nameNepali.isNullOrEmpty()) it.name else it.nameNepali)!!
                                )
                            )
                        }, modifier = Modifier.fillMaxWidth()) {
                            // Shows the same choice of label as the event: nameNepali when it is
                            // non-empty, otherwise name converted with toString().
                            HeadingTextCompo(
                                text = if (!it.nameNepali.isNullOrEmpty()) it.nameNepali
                                    ?: it.name.toString() else it.name.toString(),
                                fontSize = if (isExpanded) CustomFontSize.smallFontSize() else 12.sp,
                                modifier = Modifier
                            )
                        }
                    }
                }
            }
        }


    }
}
