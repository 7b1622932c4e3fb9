/*
 * Renders a scrollable farm profile from one FarmsDetail. FarmDetailsContent stacks
 * primary-colored cards. The first card always holds FarmDetailsSection's label/value rows. It is
 * followed by optional soil, temperature and rainfall cards, each shown only when its data is
 * present. Every card reads from the same detail object passed in by the caller, so there is no
 * other shared state.
 */
package com.fenriria.geokrishi.partner.features.farmerLocation.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.AppendTextCompos
import com.fenriria.geokrishi.partner.features.farmerLocation.dto.FarmsDetail
import com.fenriria.geokrishi.partner.features.farmers_list.screen.TemperatureContent
import com.fenriria.geokrishi.partner.features.farmers_list.screen.RainfallContent

/**
 * Draws a header row with an icon and a white title, then calls AppendTextCompos once per farm
 * attribute, pairing a localized label with the value as text.
 */
@Composable
fun FarmDetailsSection(detail: FarmsDetail) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth()
    ) {

        Row(
            horizontalArrangement = Arrangement.spacedBy(30.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {

            Image(
                painter = painterResource(id = R.drawable.khet_icon),
                contentDescription = null
            )
            Text(
                stringResource(R.string.farm_details_text),
                color = Color.White, fontSize = 24.sp
            )
        }

        // Each value is interpolated into a string with a trailing space appended, so any field
        // type becomes text here.
        AppendTextCompos(stringResource(R.string.farm_name_colon), "${detail.locationName} ")
        AppendTextCompos(
            stringResource(R.string.land_measurement_type_colon),
            "${detail.landMeasurementType} "
        )
        AppendTextCompos(stringResource(R.string.slope_colon), "${detail.slope} ")
        AppendTextCompos(stringResource(R.string.elevation_colon), "${detail.elevation} ")
        AppendTextCompos(stringResource(R.string.aspect_colon), "${detail.aspect} ")
        // Sunshine time and sunshine hour skip interpolation and fall back to "- " when null.
        AppendTextCompos(
            stringResource(R.string.sunshine_time_colon),
            detail.sunshineTimeOfDay ?: "- "
        )
        AppendTextCompos(stringResource(R.string.parent_soil_colon), "${detail.parentsoil} ")
        AppendTextCompos(
            stringResource(R.string.sunshine_hour_colon),
            detail.sunShineHour ?: "- "
        )
        AppendTextCompos(stringResource(R.string.farm_area_colon), "${detail.area} ")
    }
}

@Composable
fun FarmDetailsContent(detail: FarmsDetail) {

    // Modifier order matters here. Padding comes before background, so the white fill starts
    // inside the 20dp margin. Because verticalScroll is applied to the whole column, all cards
    // scroll together when they exceed the screen height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)
            .background(Color.White).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The main details card is unconditional and always comes first.
        Card(
            modifier = Modifier
                .padding(16.dp),
            backgroundColor = colorResource(id = R.color.colorPrimary),
            elevation = 8.dp
        ) {
            FarmDetailsSection(detail)
        }
        Spacer(Modifier.height(8.dp))
       // The soil card and its spacer appear only when soilAttributes is non-null. The lambda's it
       // is that non-null value, and it is handed to SoilAttributesContent.
       detail.soilAttributes?.let {
           Card(
               modifier = Modifier
                   .padding(16.dp),
               backgroundColor = colorResource(id = R.color.colorPrimary),
               elevation = 8.dp
           ) {
                SoilAttributesContent(it)

           }
           Spacer(Modifier.height(8.dp))
       }
        // The temperature card requires minTemp and maxTemp to both be non-null and non-empty. The
        // inner it shadows the outer one, so the second check tests maxTemp. For example, a
        // non-empty minTemp with an empty maxTemp shows no card. TemperatureContent receives the
        // whole detail, not the values checked here.
        detail.minTemp?.let {
            if (it.isNotEmpty()) {
                detail.maxTemp?.let {
                    if (it.isNotEmpty()) {
                        Card(
                            modifier = Modifier
                                .padding(16.dp),
                            backgroundColor = colorResource(id = R.color.colorPrimary),
                            elevation = 8.dp
                        ) {
                            TemperatureContent(detail)
                        }
                        Spacer(Modifier.height(8.dp))
                    }
                }
            }
        }
        // Rainfall uses the same two-sided guard on minRainfall and maxRainfall. As the last card,
        // it gets no trailing spacer.
        detail.minRainfall?.let {
            if (it.isNotEmpty()) {
                detail.maxRainfall?.let {
                    if (it.isNotEmpty()) {
                        Card(
                            modifier = Modifier
                                .padding(16.dp),
                            backgroundColor = colorResource(id = R.color.colorPrimary),
                            elevation = 8.dp
                        ) {
                            RainfallContent(detail)
                        }
                    }
                }
            }
        }
    }
}
