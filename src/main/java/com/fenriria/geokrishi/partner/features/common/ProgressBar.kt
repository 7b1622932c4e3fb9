/*
 * Shows a centered, indeterminate loading spinner only while the show flag is true, and draws
 * nothing otherwise. A fixed Nepali message can sit above the spinner. The caller switches the
 * overlay by passing a new flag on recomposition. The preview renders it inside the app theme.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenriria.geokrishi.partner.ui.theme.GeoKrishiTheme

/**
 * With all defaults nothing is drawn, because show is false. The text and spinner are both white
 * unless colors are passed.
 */
@Composable
fun ShowProgressBar(show: Boolean = false, isHideText: Boolean = false, textColor: Color = Color.White,
                    progressBarColor: Color = Color.White) {
    if (show) {
        // The Box fills the whole available space so its content is centered in the parent area,
        // inset 16dp from each edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center

        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Setting isHideText to true drops both the message and its 3dp spacer, leaving
                // the spinner alone.
                if (!isHideText) {
                    Text(
                        text = "तपाईको अनुरोध पठाईदैछ …",
                        color = textColor
                    )
                    Spacer(modifier = Modifier.height(3.dp))
                }
                // No progress value is passed, so the spinner animates indefinitely at a fixed
                // 50dp size.
                CircularProgressIndicator(
                    modifier = Modifier.size(50.dp),
                    color = progressBarColor
                )

            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PregressPreview() {
    // The preview must pass show = true, since the default false would render an empty preview.
    GeoKrishiTheme {
        ShowProgressBar(show = true)
    }
}
