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
 * Dialog body as a composable function object, so a dialog host can take it as its content lambda.
 * The dirty field is stored but never read in invoke.
 */
internal class DialogMessageCardContent(
    private val title: String,
    private val dirty: Int,
    private val message: String,
    private val showCancelButton: Boolean,
    private val onClickCancel: () -> Unit,
    private val showOkButton: Boolean,
    private val onClickOK: () -> Unit,
    private val btnCancelTitle: String,
    private val btnOkTitle: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(modifier = Modifier.background(Color.White), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The logo sits at a fixed 75dp square above the title, inside the 16dp side
                // padding.
                BrandLogoCompo(75.dp, 75.dp)
                Text(
                    text = title,
                    modifier = Modifier,
                    color = Color.Black,
                    fontSize = MaterialTheme.typography.h5.fontSize,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    text = message,
                    modifier = Modifier.align(Alignment.Start),
                    color = Color.Black,
                    fontSize = MaterialTheme.typography.subtitle1.fontSize,
                )
                // Padding on an empty Spacer gives it size, adding 32dp of height (16dp above and
                // below) between the message and the buttons.
                Spacer(Modifier.padding(vertical = 16.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Each button is shown only when its flag is set. With both flags false the
                    // row holds just the spacer, and the dialog offers no button to dismiss it.
                    if (showCancelButton) {
                        Button(
                            onClick = onClickCancel,
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red)
                        ) {
                            Text(text = btnCancelTitle)
                        }
                    }
                    // This gap is drawn even when one or both buttons are hidden, so a lone button
                    // still sits 8dp in from the right edge (4dp padding on each side).
                    Spacer(Modifier.padding(horizontal = 4.dp))
                    if (showOkButton) {
                        // Both buttons use the same red background, so only their titles tell
                        // cancel and OK apart.
                        Button(
                            onClick = onClickOK,
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red)
                        ) {
                            Text(text = btnOkTitle)
                        }
                    }
                }
            }
        }
    }
}
