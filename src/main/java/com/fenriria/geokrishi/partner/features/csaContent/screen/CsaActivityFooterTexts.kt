/*
 * Defines two fixed Nepali text labels as composable lambdas with a RowScope receiver. Either can
 * be passed as the content of a slot that expects Row content.
 */
package com.fenriria.geokrishi.partner.features.csaContent.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Both labels draw plain 24.sp text with no other styling. The strings are hard-coded and do not
 * come from resources.
 */
@Suppress("TestFunctionName", "ObjectPropertyName")
internal val readingDoneText: @Composable() RowScope.() -> Unit = @Composable {
    Text(
        text = (
            "पढ्ने पुरा भयो ।"
            ),
        fontSize = 24.sp
        )
}
@Suppress("TestFunctionName", "ObjectPropertyName")
internal val allReadQuestionText: @Composable() RowScope.() -> Unit = @Composable {
    Text(
        text = (
            "सबै पढ्नुभयो त !"
            ),
        fontSize = 24.sp
        )
}
