/*
 * Shows a message dialog as an elevated, full-width card inside a transparent box aligned to the
 * center end. Every argument goes unchanged, in the same order, to DialogMessageCardContent.
 * Whatever that call returns is invoked at once, so the card's body comes from that result.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Both button flags default to false, so a caller must opt in to show either button; the titles
 * default to CANCEL and OK.
 */
@Composable
fun DialogMessageBox(title: String, dirty:Int, message: String, showCancelButton: Boolean = false, onClickCancel: () -> Unit, showOkButton: Boolean = false, onClickOK: () -> Unit,btnCancelTitle:String="CANCEL",btnOkTitle: String = "OK") {
    // The empty click handler keeps taps on the box from doing anything
    Box(modifier = Modifier
        .wrapContentSize()
        .background(Color.Transparent).clickable { }, contentAlignment = Alignment.CenterEnd) {
        Card(modifier = Modifier.fillMaxWidth(), elevation = 8.dp) {
            DialogMessageCardContent(title,dirty, message,showCancelButton,onClickCancel,showOkButton,onClickOK, btnCancelTitle,btnOkTitle)()
        }
    }
}
