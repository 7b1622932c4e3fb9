package com.fenriria.geokrishi.partner.features.farmerLocation.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.AppendTextCompos
import com.fenriria.geokrishi.partner.features.farmerLocation.dto.FarmsDetail

/**
 * Shows one farm's fields as label/value rows under a header, labels coming from string resources
 * so they follow the app locale.
 */
@Composable
fun FarmDetailsContent(detail: FarmsDetail) {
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

            // The icon is decorative next to the header text, so it has no content description for
            // accessibility services.
            Image(
                painter = painterResource(id = R.drawable.khet_icon),
                contentDescription = null
            )
            // Uses white text, so this relies on a dark background behind the content.
            Text(
                stringResource(R.string.farm_details_text),
                color = Color.White, fontSize = 24.sp
            )
        }

        // Each value carries a trailing space, and the "- " fallbacks match it, so every row's
        // value text ends the same way.
        AppendTextCompos(stringResource(R.string.farm_name_colon), "${detail.locationName} ")
        AppendTextCompos(
            stringResource(R.string.land_measurement_type_colon),
            "${detail.landMeasurementType} "
        )
        AppendTextCompos(stringResource(R.string.slope_colon), "${detail.slope} ")
        AppendTextCompos(stringResource(R.string.elevation_colon), "${detail.elevation} ")
        AppendTextCompos(stringResource(R.string.aspect_colon), "${detail.aspect} ")
        // Only the two sunshine fields fall back to "- " when null; the other rows go through
        // string templates, so a null value shows as the text "null" there.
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
