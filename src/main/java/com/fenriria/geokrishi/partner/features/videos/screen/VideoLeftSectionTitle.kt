/*
 * Draws the heading of the category list as a lazy list item: centred, bold, white and full width,
 * with its text read from string resources through the given Context.
 */
package com.fenriria.geokrishi.partner.features.videos.screen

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

internal class VideoLeftSectionTitle(private val context: Context) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Looked up through the held Context on every composition, so the text follows that
        // Context's resource configuration.
        val title = context.getString(R.string.video_title_select)
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(5.dp),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
