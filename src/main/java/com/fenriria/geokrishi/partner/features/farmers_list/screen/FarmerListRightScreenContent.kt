/*
 * Renders a scrollable detail column for one farmer. It shows a card with the farmer's own item
 * content, then, for each farm in farmer.farms, a numbered location heading followed by cards for
 * farm details, soil attributes, temperature and rainfall. The soil, temperature and rainfall
 * cards appear only when their data is present, so each farm shows between one and four cards. The
 * context is only passed on to FarmerListItemContent.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.AppendTextCompo
import com.fenriria.geokrishi.partner.features.farmers_list.model.FarmerList

@Composable
fun FarmerListRightScreenContent(farmer: FarmerList.Result, context: Context) {

    // Padding is applied before background, so the 20dp margin stays outside the white area;
    // verticalScroll lets the whole stack of cards scroll as one.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Card(
            modifier = Modifier.padding(16.dp),
            backgroundColor = colorResource(id = R.color.colorPrimary),
            elevation = 8.dp,
        ) {
            // FarmerListItemContent returns a function, and the trailing () calls it at once
            // inside the card's content.
            FarmerListItemContent(farmer, context)()
        }
        Spacer(modifier = Modifier.height(8.dp))

        farmer.farms.let {
            // A null or empty farms list ends the let block, so only the farmer card and its
            // spacer are shown.
            if (it.isNullOrEmpty()) return@let

            for (farmCompo in it) {
                // The number is the 1-based position of the first farm equal to farmCompo: the
                // third farm gets the farm string, two spaces and 3, and equal farms share a
                // number. A null locationName shows as the text null.
                AppendTextCompo(
                    stringResource(R.string.farm) + "  " + (it.indexOf(farmCompo) + 1),
                    farmCompo.locationName.toString()
                )

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    Card(
                        modifier = Modifier.padding(16.dp),
                        backgroundColor = colorResource(id = R.color.colorPrimary),
                        elevation = 8.dp,
                    ) {
                        FarmDetailsSection(farmCompo)()
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // Here it is the non-null soil attributes, which shadows the outer farms list;
                    // when soilAttributes is null, both the card and its spacer are skipped.
                    farmCompo.soilAttributes?.let {

                        Card(
                            modifier = Modifier.padding(16.dp),
                            backgroundColor = colorResource(id = R.color.colorPrimary),
                            elevation = 8.dp,
                        ) {
                            SoilAttributesContent(it)
                        }

                        Spacer(modifier = Modifier.height(8.dp))
                    }

                    // The temperature card needs both minTemp and maxTemp to be non-null and
                    // non-empty; if either is missing, the whole card is hidden.
                    if (!farmCompo.minTemp.isNullOrEmpty()) {
                        if (!farmCompo.maxTemp.isNullOrEmpty()) {
                            Card(
                                modifier = Modifier.padding(16.dp),
                                backgroundColor = colorResource(id = R.color.colorPrimary),
                                elevation = 8.dp,
                            ) {
                                TemperatureContent(farmCompo)
                            }

                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }

                    // Rainfall follows the same rule, but no spacer follows its card.
                    if (!farmCompo.minRainfall.isNullOrEmpty()) {
                        if (!farmCompo.maxRainfall.isNullOrEmpty()) {
                            Card(
                                modifier = Modifier.padding(16.dp),
                                backgroundColor = colorResource(id = R.color.colorPrimary),
                                elevation = 8.dp,
                            ) {
                                RainfallContent(farmCompo)
                            }
                        }
                    }
                }
            }
        }

    }
}
