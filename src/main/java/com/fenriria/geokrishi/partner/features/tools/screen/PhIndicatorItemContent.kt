/*
 * Composes one pH indicator label in a lazy list, showing items[index] as white 24sp heading text.
 */
package com.fenriria.geokrishi.partner.features.tools.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.fenriria.geokrishi.partner.features.common.HeadingTextCompo

class PhIndicatorItemContent(private val items: List<String>) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // An index at or beyond items.size throws IndexOutOfBoundsException, so the list's item
        // count must match items.
        HeadingTextCompo(text = items[index], fontSize = 24.sp, modifier = Modifier, color = Color.White)
    }
}
