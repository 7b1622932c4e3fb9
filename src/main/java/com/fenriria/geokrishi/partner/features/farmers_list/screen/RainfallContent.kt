/*
 * Draws the rainfall part of a farm's details. The top row holds an icon and a white heading,
 * spaced 30 dp apart. Below it, two lines show the minimum and the maximum rainfall from the given
 * FarmsDetail. Each value is turned into text by a string template and followed by a space.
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

@Composable
internal fun RainfallContent(
    detail: FarmsDetail,
) {
    // 24 dp of padding on every side, with the contents centred horizontally and stacked from the
    // top.
    Column(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(30.dp)
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Image(
                painterResource(id = R.drawable.rainfall),
                contentDescription = null,
                modifier = Modifier
            )
            Text(
                text = stringResource(id = R.string.rainfall_details),
                color = Color.White, fontSize = 24.sp,
            )
        }

        // AppendTextCompos joins the localised label with the value. The value gets a trailing
        // space.
        AppendTextCompos(
            title = stringResource(R.string.minimum_rainfall_colon),
            appendText = "${detail.minRainfall} ",
        )
        AppendTextCompos(
            title = stringResource(R.string.maximum_rainfall_colon),
            appendText = "${detail.maxRainfall} ",
        )
    }
}
