/*
 * Shows a farm's soil attributes as a padded, centered column: a header row with an icon and a
 * title, then ten label/value lines. Each line pairs a localized label with one field of
 * FarmsDetail.SoilAttributes, passed to AppendTextCompos in a fixed order.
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
 * stringResource and painterResource read from the composition, so this function must be called
 * from composable code.
 */
@Composable
fun SoilAttributesContent(soilAttribute: FarmsDetail.SoilAttributes) {
    Column(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Spacing of 30dp separates the icon from the title, and both are centered vertically
        // within the row.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(30.dp),
            modifier = Modifier.fillMaxWidth()
        ){
            // A null contentDescription makes accessibility services skip the icon, leaving the
            // title text to describe the section.
            Image(painter = painterResource(id = R.drawable.chemical_composition), contentDescription = null)
            Text(text = stringResource(R.string.chemical_composition), color = Color.White , fontSize = 24.sp)
        }
        // Each value gets a trailing space through string concatenation. The order of these calls
        // sets the order of the lines on screen.
        AppendTextCompos(stringResource(R.string.boron_colon), soilAttribute.boron +" ")
        AppendTextCompos(stringResource(R.string.zn_colon), soilAttribute.zn +" ")
        AppendTextCompos(stringResource(R.string.clay_colon), soilAttribute.clay +" ")
        AppendTextCompos(stringResource(R.string.k2o_colon), soilAttribute.k20 +" ")
        AppendTextCompos(stringResource(R.string.organic_matter_colon), soilAttribute.organicMatter +" ")
        AppendTextCompos(stringResource(R.string.p2o5_colon), soilAttribute.p2o5 +" ")
        AppendTextCompos(stringResource(R.string.parent_soil_colon), soilAttribute.parentsoil +" ")
        // ph is converted with toString() before the space is appended, unlike the other fields,
        // so it appears in its type's default text form.
        AppendTextCompos(stringResource(R.string.ph_colon), soilAttribute.ph.toString() +" ")
        AppendTextCompos(stringResource(R.string.sand_colon), soilAttribute.sand +" ")
        AppendTextCompos(stringResource(R.string.total_nitrogen_colon), soilAttribute.totalNitrogen +" ")

    }
}
