/*
 * Holds the app's shared colour constants as 32-bit ARGB values, where the leading FF byte makes
 * every colour fully opaque. Only primary, onPrimary and secondary are used by the palettes in
 * Theme.kt; the rest are referenced directly by name elsewhere.
 */
package com.fenriria.geokrishi.partner.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Used as the light primary colour and as the background in both palettes, so changing it changes
 * the screen background in dark mode too.
 */
val primary = Color(0xFF768E3A)
val onPrimary = Color(0xFFFFFFFF)
val secondary = Color(0xFFEFFAFF)
val onSecondary = Color(0xFF000000)
val deepDarkBrown = Color(0xFF3A4C0A)
val MediumDarkBrown = Color(0xFF50641D)
val lightDarkBrown = Color(0xFF334308)
val deepGreen = Color(0xFF6B8132)
val MediumDeepDarkGreen = Color(0xFF738B35)
val MediumGreen = Color(0xFF539C40)
val LightGreen = Color(0xFF4CAF50)
val lightParrotGreen = Color(0xFF19E71C)
val MediumParrotGreen = Color(0xFFBBE353)
val TitleColor = Color(0xFFF7EC09)
val SubTitleColor = Color(0xFFFFFA9B)
val yellowLight = Color(0xFFDED968)
val DarkParrotGreen = Color(0xFFE4F2C2)
val LightSkyBlue = Color(0xFFDAEDF6)
val MediumSkyBlue = Color(0xFFBFE9FC)
val LightGrey = Color(0xFFB9B9B9)
val MediumGrey = Color(0xFFF2F2F2)
val MediumBlue = Color(0xFF2E6171)
val lightBlue = Color(0xFF0F7173)
val Orange = Color(0xFFD68C45)
val LightGreenThree = Color(0xFF97C749)
val LightBlueThree = Color(0xFF188B6F)
val DarkBlue300 = Color(0xFFA3BCDC)
