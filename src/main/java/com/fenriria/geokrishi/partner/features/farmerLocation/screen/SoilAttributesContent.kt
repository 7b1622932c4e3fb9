/*
 * Shows a soil attributes record as a padded, full-width, centred column: a header row with an
 * icon and a white localized title, then one labelled line per soil measurement. Each line pairs a
 * localized label with the record's value plus a trailing space, and AppendTextCompos decides how
 * the pair is styled.
 */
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

@Composable
internal fun SoilAttributesContent(soilAttribute: FarmsDetail.SoilAttributes) {
    Column(
        Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Puts 30dp between the icon and the title, and centres the icon vertically against the
        // 24sp text.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(30.dp), verticalAlignment = Alignment.CenterVertically) {
            // The null content description makes screen readers skip the icon, so the title text
            // alone announces the section.
            Image(painter = painterResource(id = R.drawable.chemical_composition), contentDescription = null, modifier = Modifier)
            Text(text = stringResource(id = R.string.chemical_composition), color = Color.White, fontSize = 24.sp)
        }
        // The order of these calls sets the order in which the attribute lines appear under the
        // header.
        AppendTextCompos(stringResource(R.string.boron_colon), soilAttribute.boron + " ")
        AppendTextCompos(stringResource(R.string.zn_colon), soilAttribute.zn + " ")
        AppendTextCompos(stringResource(R.string.clay_colon), soilAttribute.clay + " ")
        AppendTextCompos(stringResource(R.string.k2o_colon), soilAttribute.k20 + " ")
        AppendTextCompos(stringResource(R.string.organic_matter_colon), soilAttribute.organicMatter + " ")
        AppendTextCompos(stringResource(R.string.p2o5_colon), soilAttribute.p2o5 + " ")
        AppendTextCompos(stringResource(R.string.parent_soil_colon), soilAttribute.parentsoil + " ")
        // The pH value is converted with toString first, since `+` with a String on the right only
        // compiles when the left side is a String.
        AppendTextCompos(stringResource(R.string.ph_colon), soilAttribute.ph.toString() + " ")
        AppendTextCompos(stringResource(R.string.sand_colon), soilAttribute.sand + " ")
        AppendTextCompos(stringResource(R.string.total_nitrogen_colon), soilAttribute.totalNitrogen + " ")
    }
}
