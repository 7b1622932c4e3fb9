/*
 * Composable list-item content that shows one full-width, centred line of 24 sp text followed by a
 * 20 dp spacer. The text is the response's info field, or a string resource when the response or
 * its info is null.
 */
package com.fenriria.geokrishi.partner.features.login.screen

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fenriria.geokrishi.partner.R
import com.fenriria.geokrishi.partner.features.login.model.HelpDeskNumberResponse

class HelpDeskNumberItem(
    private val helpDeskNumberResponse: HelpDeskNumberResponse?,
    private val context: Context
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The elvis fallback covers both a null response and a null info, so the item always has
        // text to show.
        Text(
            text = helpDeskNumberResponse?.info ?: context.resources.getString(
                R.string.help_desk_message
            ), modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                fontSize = 24.sp,
                fontFamily = FontFamily.Default,
                textAlign = TextAlign.Center
            )
        )
        // The spacer opens a gap between this text and whatever is laid out after it in the list.
        Spacer(modifier = Modifier.height(20.dp))
    }

}
