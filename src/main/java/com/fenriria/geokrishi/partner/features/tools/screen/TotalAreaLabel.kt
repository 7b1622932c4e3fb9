/*
 * Composable lambda that draws the total area heading, passing the R.string.total_area text to
 * HeadingTextCompo at CustomFontSize.smallFontSize(true).
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo
import com.fenriria.geokrishi.partner.utils.CustomFontSize

class TotalAreaLabel(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The text is resolved from the Context held since construction on every composition, and
        // Modifier is the empty default.
        HeadingTextCompo(
            text = context.getString(R.string.total_area),
            fontSize = CustomFontSize.smallFontSize(true),
            modifier = Modifier
        )
    }
}
