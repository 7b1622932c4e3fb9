/*
 * Renders padded text lines: full-width "title:value" lines with only the title bold, in two
 * colourings, and a bare value line.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

@Composable
fun AppendTextCompo(title: String,appendText: String) {
    Text(buildAnnotatedString {
        // The black applies only to the title span, so the colon and value keep the Text's default
        // colour.
        withStyle(SpanStyle(color = Color.Black,fontWeight = FontWeight.Bold)) {
            append(title)
        }
        // No space follows the colon, so title "Crop" and value "Rice" render as "Crop:Rice", and
        // callers must add any spacing.
        append(":")
        append(appendText)
    }, modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 0.dp, vertical = 4.dp),)


}

@Composable
fun AppendTextCompos(title: String,appendText: String) {
    Text(buildAnnotatedString {
        // This span sets no colour, so the bold title takes the white colour given to the whole
        // Text below.
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(title)
        }
        append(":")
        append(appendText)
    }, modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 0.dp, vertical = 4.dp),color = Color.White)


}

@Composable
fun AppendTextValueCompose(value: String) {
    // A value without a title, in the white Text colour of AppendTextCompos.
    Text(text = value, modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp), color = Color.White)
}
