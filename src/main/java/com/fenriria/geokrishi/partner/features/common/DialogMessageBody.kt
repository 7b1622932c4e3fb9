/*
 * Renders a dialog body from values fixed at construction: a white box holding a column with the
 * brand logo, a title, a message and a right-aligned row of up to two buttons. Each button is
 * drawn only when its show flag is true. A click only runs the matching callback, so closing the
 * dialog or any other effect is up to the caller.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Only Content reads these properties, so showing different text or buttons means building a new
 * instance.
 */
class DialogMessageBody(
    private val title: String,
    private val dirty: Int,
    private val message: String,
    private val showCancelButton: Boolean,
    private val onClickCancel: () -> Unit,
    private val showOkButton: Boolean,
    private val onClickOK: () -> Unit,
    private val btnCancelTitle: String,
    private val btnOkTitle: String,
) {

    @Composable
    fun Content() {
        Box(contentAlignment = Alignment.TopStart, modifier = Modifier.background(Color.White)) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                // The logo is fixed at 75 by 75 dp, whatever the dialog width.
                BrandLogoCompo(logoWidth =75.dp, logoHeight = 75.dp)
                Text(
                    text = title,
                    modifier = Modifier,
                    color = Color.Black,
                    fontSize = MaterialTheme.typography.h5.fontSize,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    text = message,
                    modifier = Modifier.align(Alignment.Start),
                    color = Color.Black,
                    fontSize = MaterialTheme.typography.subtitle1.fontSize
                )
                // A Spacer has no size of its own, so 16 dp of vertical padding on each side makes
                // a 32 dp gap between the message and the buttons.
                Spacer(modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp))
                Row(
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Without braces, the if covers only the Button call that follows, so the
                    // spacer after it is always drawn.
                    if (showCancelButton)

                        Button(
                            onClick = {
                               onClickCancel.invoke()
                            },
                            colors = ButtonDefaults.buttonColors(Color.Red)

                        ) {

                            with(DialogMessageCancelButtonText(btnCancelTitle)) { invoke() }

                        }
                    // 4 dp of horizontal padding on both sides makes an 8 dp gap, which stays even
                    // when one or both buttons are hidden.
                    Spacer(modifier =Modifier.padding(horizontal = 4.dp, vertical = 0.dp))
                    if (showOkButton)
                        // Arrangement.End keeps the OK button at the right edge, after the cancel
                        // button when both are shown.
                        Button(

                            onClick = {
                                onClickOK.invoke()
                            },
                            colors = ButtonDefaults.buttonColors(Color.Green)

                        ) {
                            with(DialogMessageOkButtonText(btnOkTitle)) { invoke() }

                        }

                }

            }
        }
    }

}
