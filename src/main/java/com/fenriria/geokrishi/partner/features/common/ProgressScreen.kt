/*
 * Shows a modal loading dialog: a card in the app's primary colour holding the logo from
 * LogoCompo, a small white spinner and a caption. The NavHostController goes to LogoCompo and is
 * also used by the caption, whose click pops the back stack, giving the user a way out while
 * loading. Callers show the dialog by composing ProgressScreen and hide it by no longer composing
 * it, since the dialog ignores its own dismiss requests.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import com.fenriria.geokrishi.partner.R

@Composable
fun ProgressScreen(
    navHostController: NavHostController,
    message: String = "लोड गर्दै...."
) {
     // onDismissRequest is empty, so neither back press nor outside taps close the dialog even
     // though dismissOnBackPress is true; it stays until the caller stops composing it.
     Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = true
        )
    ) {
        Surface(
            modifier = Modifier
                .wrapContentSize()
                .padding(5.dp),
            shape = RoundedCornerShape(5.dp),
            color = Color(0x0DFFFFFF)
        ) {
            // The empty clickable consumes taps on the area around the card, so they do nothing.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable {

                    },
                contentAlignment = Alignment.Center
            ) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    elevation = 8.dp
                ) {
                    Box(
                        modifier = Modifier
                            .background(color = colorResource(id = R.color.colorPrimary)),
                        contentAlignment = Alignment.Center
                    ) {
                        // Column aligns children to the start; the spinner and caption override
                        // this with CenterHorizontally, so only the logo and spacers follow Start
                        // alignment.
                        Column(
                            modifier = Modifier.wrapContentSize(),
                            Arrangement.Top,
                            Alignment.Start
                        ) {
                            Spacer(modifier = Modifier.padding(vertical = 5.dp))
                            // The logo is requested at 150 by 150 dp, and the controller is passed
                            // through unchanged.
                            LogoCompo(
                                navHostController,
                                150.dp,150.dp
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            // A fixed 24 dp square with a 1 dp stroke keeps the spinner small next
                            // to the 150 dp logo.
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .width(24.dp)
                                    .height(24.dp),
                                color = Color.White,
                                strokeWidth = 1.dp
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(
                                text = message,
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                                    .clickable {
                                        // Popping the back stack navigates away from the current
                                        // destination; the dialog disappears only if that
                                        // destination was the one composing it.
                                        navHostController.popBackStack()
                                    },
                                color = Color.White,
                                fontSize = MaterialTheme.typography.h4.fontSize,
                            )
                            Spacer(modifier = Modifier.padding(vertical = 8.dp))
                        }

                    }
                }
            }
        }
    }

}
