/*
 * Shows one farm's details as a Compose block: a header row with an icon and title, then a column
 * of labelled lines, one for each field of a FarmsDetail. The class keeps the detail it is given
 * and draws it when the instance is called like a function. Each line pairs a localized label with
 * the field's text and passes both to AppendTextCompos.
 */
package com.fenriria.geokrishi.partner.features.farmers_list.screen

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

internal class FarmDetailsSection(
    private val detail: FarmsDetail
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .padding(24.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(30.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription marks the icon as decorative for accessibility, since
                // the title text next to it carries the meaning.
                Image(
                    painter = painterResource(R.drawable.khet_icon),
                    contentDescription = null,
                    modifier = Modifier
                )
                Text(
                    text = stringResource(R.string.farm_details_text),
                    color = Color.White,
                    fontSize = 24.sp
                )
            }
            // Each value is turned into text with a string template and gets a trailing space.
            AppendTextCompos(stringResource(R.string.farm_name_colon), "${detail.locationName} ")
            AppendTextCompos(
                stringResource(R.string.land_measurement_type_colon),
                "${detail.landMeasurementType} "
            )
            AppendTextCompos(stringResource(R.string.slope_colon), "${detail.slope} ")
            AppendTextCompos(stringResource(R.string.elevation_colon), "${detail.elevation} ")
            AppendTextCompos(stringResource(R.string.aspect_colon), "${detail.aspect} ")
            // The Elvis operator turns a null sunshine time into an empty string, so the line
            // shows only the label and a space instead of "null".
            AppendTextCompos(
                stringResource(R.string.sunshine_time_colon),
                "${detail.sunshineTimeOfDay ?: ""} "
            )
            AppendTextCompos(stringResource(R.string.parent_soil_colon), "${detail.parentsoil} ")
            // Null sunshine hours are handled the same way, falling back to an empty string.
            AppendTextCompos(
                stringResource(R.string.sunshine_hour_colon),
                "${detail.sunShineHour ?: ""} "
            )
            // The area is printed as it is, with no unit added.
            AppendTextCompos(stringResource(R.string.farm_area_colon), "${detail.area} ")
        }

    }
}
