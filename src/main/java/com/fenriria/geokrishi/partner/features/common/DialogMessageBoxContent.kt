/*
 * Renders the body of a message dialog as a composable: invoking an instance draws a transparent
 * box that absorbs taps and holds an elevated full-width card. The class then passes every
 * constructor argument, in the same order, to DialogMessageCardContent, whose invoke fills the
 * card.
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
 * All fields are immutable vals that are read at composition time, so showing a different title,
 * text or set of callbacks takes a new instance.
 */
class DialogMessageBoxContent (val title: String,
                               val dirty: Int, val message: String,
                               val showCancelButton: Boolean,
                               val onClickCancel: () -> Unit,
                               val showOkButton: Boolean, val onClickOK: () -> Unit,
                               val btnCancelTitle: String, val btnOkTitle: String)
 {
    @Composable
    operator fun invoke()
    {

        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(Color.Transparent)
                // Consumes taps on the dialog body
                .clickable {}
            , contentAlignment = Alignment.CenterEnd
        ) {

            Card(modifier = Modifier.fillMaxWidth(),
                elevation = 8.dp){

                // The arguments are positional, so reordering the parameters of either class must
                // be mirrored here, or values will land in the wrong slots.
                DialogMessageCardContent(title, dirty, message, showCancelButton,
                    onClickCancel, showOkButton, onClickOK, btnCancelTitle, btnOkTitle).invoke()
            }
        }
    }


}
