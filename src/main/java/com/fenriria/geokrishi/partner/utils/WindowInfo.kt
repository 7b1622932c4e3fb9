/*
 * Sorts the current screen width into three window classes.
 */
package com.fenriria.geokrishi.partner.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

data class WindowInfo(val screenWidthInfo: WindowType) {
    enum class WindowType { Compact, Medium, Expanded }
}

@Composable
fun rememberWindowInfo(): WindowInfo {
    val width = LocalConfiguration.current.screenWidthDp
    return WindowInfo(
        when {
            // Widths are in dp: below 600 is Compact, 600 to 839 is Medium, and 840 and up is
            // Expanded, so 700 gives Medium.
            width < 600 -> WindowInfo.WindowType.Compact
            width < 840 -> WindowInfo.WindowType.Medium
            else -> WindowInfo.WindowType.Expanded
        }
    )
}
