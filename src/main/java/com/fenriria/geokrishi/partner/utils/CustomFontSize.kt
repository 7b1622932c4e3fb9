/*
 * Maps each named text size to sp, with a flag for the expanded layout.
 */
package com.fenriria.geokrishi.partner.utils

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text sizes for the two layouts: the larger one when the window is expanded.
 */
object CustomFontSize {
    /**
     * This property equals smallFontSize() called with no argument, 14.sp.
     */
    val smallFontSize: TextUnit = 14.sp

    /**
     * The flag defaults to false, so a call with no argument gives the compact size.
     */
    fun extraSmallFontSize(isExpanded: Boolean = false): TextUnit = if (isExpanded) 16.sp else 12.sp
    fun smallFontSize(isExpanded: Boolean = false): TextUnit = if (isExpanded) 20.sp else 14.sp
    fun mediumFontSize(isExpanded: Boolean = false): TextUnit = if (isExpanded) 24.sp else 16.sp
    fun extraMediumFontSize(isExpanded: Boolean = false): TextUnit = if (isExpanded) 28.sp else 18.sp
    fun largeFontSize(isExpanded: Boolean = false): TextUnit = if (isExpanded) 32.sp else 20.sp
    fun extraLargeFontSize(isExpanded: Boolean = false): TextUnit = if (isExpanded) 36.sp else 22.sp
}
