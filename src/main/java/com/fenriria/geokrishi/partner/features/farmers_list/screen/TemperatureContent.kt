/*
 * Shows a farm's minimum and maximum temperature from a FarmsDetail. A heading row with an icon
 * and a white title comes first, then two labelled value rows drawn through AppendTextCompos. It
 * holds no state, so the output depends only on detail and the string resources.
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

/**
 * Of detail, only minTemp and maxTemp are read, so the section redraws when a new detail is
 * passed.
 */
@Composable
internal fun TemperatureContent(
    detail: FarmsDetail,
) {
    // Children are stacked from the top and centred horizontally, with a 24dp inset on every side.
    Column(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The icon and heading sit 30dp apart and are centred vertically against each other.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(30.dp)
        ) {
            // With contentDescription null, accessibility services treat the icon as decorative
            // and skip it.
            Image(
                painterResource(id = R.drawable.temperature),
                contentDescription = null,
                modifier = Modifier
            )
            Text(
                text = stringResource(id = R.string.temperature_details),
                color = Color.White, fontSize = 24.sp,
            )
        }


        // Empty or missing values are shown as "-"
        AppendTextCompos(
            title = stringResource(R.string.minimum_temperature_colon),
            appendText = detail.minTemp?.takeIf { it.isNotEmpty() }
                ?.let { "${detail.minTemp} " } ?: "-",
        )
        // This follows the minimum row's rule: a non-empty value gains a trailing space, so "32"
        // becomes "32 ".
        AppendTextCompos(
            title = stringResource(R.string.maximum_temperature_colon),
            appendText = detail.maxTemp?.takeIf { it.isNotEmpty() }
                ?.let { "${detail.maxTemp} " } ?: "-",
        )
    }
}
