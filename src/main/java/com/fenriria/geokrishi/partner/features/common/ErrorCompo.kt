/*
 * Renders a full-screen, centered error view: the app logo, an error line and an underlined retry
 * link that calls onRetry when tapped. A null error text falls back to the exception_message
 * string resource, and a null retry text becomes an empty string.
 */
package com.fenriria.geokrishi.partner.features.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.R

/**
 * The composable holds no state of its own; each recomposition reads both texts again, so callers
 * change what is shown only by passing new arguments.
 */
@Composable
fun ErrorCompo(errorText: String?, retryText: String?, onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The logo is drawn at a fixed 250 by 180 dp whatever the screen size.
        Image(painter = painterResource(id = R.drawable.app_logo), contentDescription = "logo", modifier = Modifier.size(250.dp, 180.dp))
        // The Spacer has no size of its own, so vertical padding of 4 dp gives it 4 dp above and
        // below, an 8 dp gap in all.
        Spacer(modifier = Modifier.padding(vertical = 4.dp))
        val errorMessage = if (errorText == null) stringResource(id = R.string.exception_message) else errorText
        Text(
            text = errorMessage, fontSize = MaterialTheme.typography.subtitle1.fontSize,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.padding(vertical = 4.dp))
        // With a null retryText the link shows empty text but still carries the click handler.
        val retryMessage = if (retryText == null) "" else retryText
        Text(
            text = retryMessage, modifier = Modifier.clickable { onRetry() },
            color = colorResource(R.color.colorPrimary), fontSize = MaterialTheme.typography.h6.fontSize,
            fontWeight = FontWeight.SemiBold, textDecoration = TextDecoration.Underline
        )
    }
}
