/*
 * Draws the crop category heading as bold, centred white text at 30sp, filling the item's width
 * with 5dp padding on every side.
 */
package com.fenriria.geokrishi.partner.features.krishiGyan.screen

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenriria.geokrishi.partner.R

/**
 * Because it is declared on LazyItemScope, it can only be called inside a lazy list item block.
 * The title is read through the given Context, not through a Compose resource lookup.
 */
@Composable
fun LazyItemScope.CropTitleItem(context: Context) {
    Text(
        text = context.getString(R.string.title_crop_category),
        modifier = Modifier
            .fillMaxWidth()
            .padding(5.dp),
        color = Color.White,
        fontSize = 30.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
