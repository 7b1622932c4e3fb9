/*
 * Shows the help desk contacts in a padded column centered in a Box. It collects
 * `uiState.helpDeskNumber` so the screen recomposes when a response arrives. It then passes the
 * contacts, the whole response, `context`, `isDialogMessageOpen` and `dirty` to
 * `HelpDeskNumberLazyContent`, which supplies the `LazyColumn` content.
 */
package com.fenriria.geokrishi.partner.features.login.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenriria.geokrishi.partner.features.login.state.LoginState

@Composable
fun HelpDeskNumberContent(
    uiState: LoginState,
    context: Context,
    isDialogMessageOpen: MutableState<Boolean>,
    dirty: Int
) {
    Box(
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // `collectAsState` reads the flow's current value and triggers recomposition on each
            // new emission; the value is null until a response is set.
            val helpDeskNumber by uiState.helpDeskNumber.collectAsState()

            // Null-safe, so while no response exists `callList` is null and is still passed on.
            val callList = helpDeskNumber?.contact
            // `HelpDeskNumberLazyContent` runs during composition, and its result becomes the
            // `LazyListScope` builder.
            LazyColumn(
                modifier = Modifier.padding(10.dp),
                content = HelpDeskNumberLazyContent(
                    callList,
                    helpDeskNumber,
                    context,
                    isDialogMessageOpen,
                    dirty
                ),
            )
        }
    }
}
